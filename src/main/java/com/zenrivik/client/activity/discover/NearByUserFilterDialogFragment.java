/*
 * Shows a centred dialog without a title where the user picks a gender filter and a follow filter
 * for nearby users, then hands both choices to the host. The two int filter values arrive as
 * fragment arguments and are read in onCreate. onAttach finds the result listener in the host
 * activity or parent fragment. onCreateView binds the views and installs listeners that update the
 * values and highlight the chosen button, and onResume applies the stored values back to the
 * buttons. Apply passes both values to the listener and dismisses; Cancel only dismisses, so the
 * listener receives no call.
 */
package com.zenrivik.client.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;

import mehdi.sakout.fancybuttons.FancyButton;

public class NearByUserFilterDialogFragment extends DialogFragment {

    /**
     * Receives the result. It is set in onAttach and cleared in onDetach, so the Apply handler
     * must only fire while the fragment is attached.
     */
    NearByUserFilterChooseListener chooseListener = null;
    /**
     * Gender code as mapped in the gender listener: 0 all, 1 male, 2 female. The argument read in
     * onCreate replaces this default.
     */
    @Arg
    int genderFilterType = 0;
    /**
     * Follow code as mapped in the follow listener: 0 followed only, 1 not followed, 2 all. Both
     * fields default to their "all" option.
     */
    @Arg
    int followFilterType = 2;

    @InjectView(R.id.rg_gender)
    RadioGroup mRgGender;
    @InjectView(R.id.rb_gender_male)
    RadioButton mRbGenderMale;
    @InjectView(R.id.rb_gender_female)
    RadioButton mRbGenderFemale;
    @InjectView(R.id.rb_gender_all)
    RadioButton mRbGenderAll;
    @InjectView(R.id.rg_follow)
    RadioGroup mRgFollow;
    @InjectView(R.id.rb_follow)
    RadioButton mRbFollowOnly;
    @InjectView(R.id.rb_not_follow)
    RadioButton mRbNotFollow;
    @InjectView(R.id.rb_follow_all)
    RadioButton mRbFollowAll;
    @InjectView(R.id.btn_filter_cancel)
    FancyButton mBtnCancel;
    @InjectView(R.id.btn_filter_apply)
    FancyButton mBtnApply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume reads the two filter values; FragmentArgs fills them from the
        // arguments Bundle that the builder set.
        FragmentArgs.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked first, so when both the activity and the parent fragment
        // implement the interface, the activity receives the result.
        if (activity instanceof NearByUserFilterChooseListener) {
            chooseListener = (NearByUserFilterChooseListener) activity;
        } else if (getParentFragment() instanceof NearByUserFilterChooseListener) {
            chooseListener = (NearByUserFilterChooseListener) getParentFragment();
        } else {
            // If neither host implements the interface, attaching fails at once instead of failing
            // at the first Apply click.
            throw new IllegalArgumentException(activity + " must implement interface NearByUserFilterChooseListener.");
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment no longer keeps its former host reachable.
        chooseListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.near_by_user_filter_dialog_layout, container, false);
        // Fills the @InjectView fields; every listener below dereferences them, so this must come
        // before the listeners are set.
        ButterKnife.inject(this, view);

        // Each selection stores its code, colours the chosen button with the highlight colour and
        // greys the other two; for example, tapping female sets genderFilterType to 2.
        mRgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId that matches no case, such as -1 when the group is cleared, leaves
                // both the value and the colours unchanged.
                switch (checkedId) {
                    case R.id.rb_gender_male:
                        genderFilterType = 1;

                        mRbGenderMale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        mRbGenderFemale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbGenderAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        break;
                    case R.id.rb_gender_female:
                        genderFilterType = 2;

                        mRbGenderMale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbGenderFemale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        mRbGenderAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        break;
                    case R.id.rb_gender_all:
                        genderFilterType = 0;

                        mRbGenderMale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbGenderFemale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbGenderAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        break;
                }
            }
        });

        // Same pattern for the follow group; for example, tapping rb_not_follow sets
        // followFilterType to 1.
        mRgFollow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_follow:
                        followFilterType = 0;

                        mRbFollowOnly.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        mRbNotFollow.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbFollowAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        break;
                    case R.id.rb_not_follow:
                        followFilterType = 1;

                        mRbFollowOnly.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbNotFollow.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        mRbFollowAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        break;
                    case R.id.rb_follow_all:
                        followFilterType = 2;

                        mRbFollowOnly.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbNotFollow.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                        mRbFollowAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                        break;
                }
            }
        });

        mBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回选择结果filterType
                chooseListener.onFilterChosen(genderFilterType, followFilterType);
                // Dismissed only after the listener has run, so the host gets the values while the
                // dialog is still attached.
                dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting, so any selection made in the dialog is discarded.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the size, gravity and checked state are applied again whenever
        // the dialog comes back to the foreground.
        Window window = getDialog().getWindow();
        // Wrap content in both directions lets the window take its size from the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //allows dialog to be center-screen
        window.setGravity(Gravity.CENTER);

        //defaultChecked
        switch (genderFilterType) {
            // Value 0 (all) checks nothing here, so the gender group keeps whatever state the
            // layout gives it; any value other than 1 or 2 falls through the same way.
            case 0:
                break;
            case 1:
                // If the button is already checked, no change event reaches the group listener, so
                // the colours are also set here directly.
                mRbGenderMale.setChecked(true);
                mRbGenderFemale.setChecked(false);
                mRbGenderAll.setChecked(false);

                mRbGenderMale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                mRbGenderFemale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                mRbGenderAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                break;
            case 2:
                mRbGenderFemale.setChecked(true);
                mRbGenderMale.setChecked(false);
                mRbGenderAll.setChecked(false);

                mRbGenderMale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                mRbGenderFemale.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                mRbGenderAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                break;
        }

        // Mirrors the gender switch, but here 2 (all) is the case that does nothing; for example,
        // an argument of 0 checks rb_follow and highlights it.
        switch (followFilterType) {
            case 0:
                mRbFollowOnly.setChecked(true);
                mRbNotFollow.setChecked(false);
                mRbFollowAll.setChecked(false);

                mRbFollowOnly.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                mRbNotFollow.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                mRbFollowAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                break;
            case 1:
                mRbNotFollow.setChecked(true);
                mRbFollowOnly.setChecked(false);
                mRbFollowAll.setChecked(false);

                mRbFollowOnly.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                mRbNotFollow.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.status_tag_search_result_subscribe));
                mRbFollowAll.setTextColor(ZenriVikApp.getInstance().getResources().getColor(R.color.near_by_user_grey));
                break;
            case 2:
                break;
        }
    }
}
