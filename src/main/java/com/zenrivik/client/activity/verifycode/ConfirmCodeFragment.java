/*
 * Shows the person an invite code belongs to and lets the user confirm or reject it. The code,
 * inviter name and school name travel in the arguments bundle built by newInstance, are read back
 * in onCreate, and are drawn into a coloured title once the view is inflated and bound. Each
 * button forwards to the host activity, which onAttach requires to implement
 * VerifyCodeControlListener; that listener is held only between onAttach and onDetach.
 */
package com.zenrivik.client.activity.verifycode;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;

/**
 * Use the {@link ConfirmCodeFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ConfirmCodeFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_CODE = "argCode";
    private static final String ARG_USER_NAME = "argUserName";
    private static final String ARG_SCHOOL_NAME = "argSchoolName";

    private String inviteCode;
    private String inviterName;
    private String schoolName;

    @InjectView(R.id.tv_join_name)
    TextView mTvTitleJoin;

    @InjectView(R.id.btn_is_me)
    TextView mBtnIsMe;

    @InjectView(R.id.btn_is_not_me)
    TextView mBtnIsNotMe;

    private VerifyCodeControlListener listener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ConfirmCodeFragment.
     */
    public static ConfirmCodeFragment newInstance(String inviteCode, String inviterName, String schoolName) {
        ConfirmCodeFragment fragment = new ConfirmCodeFragment();
        // Values go in the arguments bundle rather than fields so the framework restores them when
        // it recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_CODE, inviteCode);
        args.putString(ARG_USER_NAME, inviterName);
        args.putString(ARG_SCHOOL_NAME, schoolName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so Umeng analytics can pair the start and
        // end of this page.
        MobclickAgent.onPageStart("ConfirmCodeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConfirmCodeFragment");
    }

    public ConfirmCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing name or school falls back to an empty string, while a missing code stays null;
        // with no arguments at all every field stays null, which showInviterName treats as an
        // empty name.
        if (getArguments() != null) {
            inviteCode = getArguments().getString(ARG_CODE);
            inviterName = getArguments().getString(ARG_USER_NAME, "");
            schoolName = getArguments().getString(ARG_SCHOOL_NAME, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_confirm_code_fragment, container, false);
        // Injection must come before showInviterName, which writes into mTvTitleJoin.
        ButterKnife.inject(this, view);
        showInviterName();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for any host that does not implement the listener; the rethrow keeps
            // the exception type but names the offending activity.
            listener = (VerifyCodeControlListener) activity;
            listener.updateTitle(activity.getResources().getString(R.string.title_confirm_code));
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement VerifyCodeControlListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer references its old activity.
        listener = null;
    }

    private void showInviterName() {
        if (TextUtils.isEmpty(inviterName)) {
            Toast.makeText(getActivity(), "get invited user name error", Toast.LENGTH_SHORT).show();
        } else {
            String titleTemplate = mResources.getString(R.string.text_register_confirm_code_come_from);
            // The three pieces are joined in order and coloured by offset: with a 3-letter name, a
            // 10-character template and a 3-letter school the title is 16 characters, and the
            // spans cover 0–3 (emphasised), 3–13 (normal) and 13–16 (emphasised, measured back
            // from the end).
            String title = inviterName + titleTemplate + schoolName;
            SpannableString styledTitle = new SpannableString(title);
            styledTitle.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.regiter_textcolor_emphasize)), 0, inviterName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledTitle.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.regiter_textcolor_normal)), inviterName.length(), inviterName.length() + titleTemplate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledTitle.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.regiter_textcolor_emphasize)), styledTitle.length() - schoolName.length(), styledTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTitleJoin.setText(styledTitle);
        }
    }

    @OnClick(R.id.btn_is_me)
    void onConfirmClick() {
        // The host starts registration with the stored code and name; the code is null if the
        // arguments lacked it.
        listener.startRegister(inviteCode, inviterName);
    }

    @OnClick(R.id.btn_is_not_me)
    void onDenyClick() {
        listener.onTagRequired();
    }
}
