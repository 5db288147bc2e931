package com.zenrivik.client.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.login.LoginActivity;
import com.zenrivik.client.activity.register.RegisterActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.User;

/**
 * MainActivity's tab 2 for a logged-in user who is not approved yet: the feeds and chats open
 * after the manual check. While the check is running it says so; when the sign-up itself was left
 * unfinished it offers to complete it. The pager rebuilds this page (POSITION_NONE) whenever its
 * data changes, so the state is read once, when the view is made.
 */
public class NotAvailableFragment extends BaseFragment {

    TextView mTvMessage;
    Button mBtnCompleteRegister;

    public static NotAvailableFragment newInstance() {
        NotAvailableFragment fragment = new NotAvailableFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public NotAvailableFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NotAvailableFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NotAvailableFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.not_available_fragment, container, false);
        mTvMessage = ButterKnife.findById(view, R.id.tv_not_available_msg);
        mBtnCompleteRegister = ButterKnife.findById(view, R.id.btn_not_available_complete_register);

        final User user = ZenriVikApp.getInstance().getCurrentUser();
        final int initPage = Account.CHECKING.equals(ZenriVikApp.getInstance().getApprovalStatus())
                ? -1 : LoginActivity.getUnfinishedRegisterPage(user);
        if (initPage > 0) {
            mTvMessage.setText(R.string.not_available_register_unfinished);
            mBtnCompleteRegister.setVisibility(View.VISIBLE);
            mBtnCompleteRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(RegisterActivity.createIntent(getActivity(), initPage,
                            user == null ? null : user.getName(),
                            user == null ? null : user.getSchoolObj()));
                }
            });
        } else {
            mTvMessage.setText(R.string.not_available_checking);
            mBtnCompleteRegister.setVisibility(View.GONE);
        }
        return view;
    }
}
