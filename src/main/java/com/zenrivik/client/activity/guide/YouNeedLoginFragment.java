/*
 * Fragment telling the user that a login is needed: it shows the tip text passed as an argument
 * and offers buttons to register or log in. Either button opens its screen and then finishes the
 * hosting activity. The home button leaves search mode when the host is a
 * SearchFragmentController, and finishes the host otherwise.
 */
package com.zenrivik.client.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.search.SearchFragmentController;
import com.zenrivik.client.activity.verifycode.VerifyCodeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;

public class YouNeedLoginFragment extends BaseFragment {
    @InjectView(R.id.tv_login_tip)
    TextView mTvTip;

    /**
     * Filled from the "tip" argument by YouNeedLoginFragmentBuilder.restoreArguments, and must be
     * set before onCreateView calls showTip.
     */
    @Arg
    String tip;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("YouNeedLoginFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("YouNeedLoginFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.you_need_login_fragment, null);

        // Views must be bound before showTip, which writes into mTvTip.
        ButterKnife.inject(this, rootView);
        showTip();
        return rootView;
    }

    private void showTip() {
        mTvTip.setText(tip);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any menu items already added by the host before super runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() instanceof SearchFragmentController) {
                    ((SearchFragmentController) getActivity()).exitSearch();
                } else {
                    getActivity().finish();
                }
                isHandled = true;
                break;
        }
        // Only home is consumed here; for any other item id, the answer from super is returned.
        return isHandled ? true : super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClicked() {
        //去注册
        startActivity(new Intent(getActivity(), VerifyCodeActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked() {
        //去登录
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }
}
