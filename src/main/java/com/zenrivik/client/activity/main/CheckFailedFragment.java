package com.zenrivik.client.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.register.Register4Fragment;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;

/**
 * MainActivity's page for a DENIED account (tabs 0 and 2): says the check failed and offers to
 * send a new student-ID photo. The re-check page, Register4Fragment in re-check mode, then takes
 * this page's place as a child fragment; it reports to MainActivity as its RegisterControlListener.
 */
public class CheckFailedFragment extends BaseFragment {

    View mLayoutFailed;
    Button mBtnRecheck;

    public static CheckFailedFragment newInstance() {
        CheckFailedFragment fragment = new CheckFailedFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public CheckFailedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CheckFailedFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CheckFailedFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_failed_fragment, container, false);
        mLayoutFailed = ButterKnife.findById(view, R.id.layout_check_failed);
        mBtnRecheck = ButterKnife.findById(view, R.id.btn_check_failed_recheck);
        mBtnRecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecheck();
            }
        });
        // A re-check page restored with the child fragments keeps the message hidden.
        if (getChildFragmentManager().findFragmentById(R.id.fl_check_failed_recheck) != null) {
            mLayoutFailed.setVisibility(View.GONE);
        }
        return view;
    }

    /** The re-check page starts its gallery, camera and crop through this page (see Register4Fragment). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment recheck = getChildFragmentManager().findFragmentById(R.id.fl_check_failed_recheck);
        if (recheck != null) recheck.onActivityResult(requestCode, resultCode, data);
    }

    void showRecheck() {
        mLayoutFailed.setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_check_failed_recheck, Register4Fragment.newInstance(true))
                .commit();
    }
}
