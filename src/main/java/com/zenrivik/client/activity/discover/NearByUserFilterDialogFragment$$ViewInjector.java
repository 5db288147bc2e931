/*
 * Binds the filter dialog's ten view fields to the widgets with matching ids in an inflated
 * layout, and clears them again. inject looks each id up through the Finder against the source,
 * which is the root view when the fragment calls ButterKnife.inject(this, view), and casts the
 * result to the field's widget type. reset nulls the same fields so the fragment stops holding the
 * views.
 */
package com.zenrivik.client.activity.discover;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class NearByUserFilterDialogFragment$$ViewInjector {
    /**
     * findRequiredView fails with an error naming the field given as the third argument when an id
     * is missing from source, so every id listed must exist in the layout and each view must match
     * the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.zenrivik.client.activity.discover.NearByUserFilterDialogFragment target, Object source) {
        target.mRgGender = (RadioGroup) finder.findRequiredView(source, R.id.rg_gender, "field 'mRgGender'");
        target.mRbGenderMale = (RadioButton) finder.findRequiredView(source, R.id.rb_gender_male, "field 'mRbGenderMale'");
        target.mRbGenderFemale = (RadioButton) finder.findRequiredView(source, R.id.rb_gender_female, "field 'mRbGenderFemale'");
        target.mRbGenderAll = (RadioButton) finder.findRequiredView(source, R.id.rb_gender_all, "field 'mRbGenderAll'");
        target.mRgFollow = (RadioGroup) finder.findRequiredView(source, R.id.rg_follow, "field 'mRgFollow'");
        // The rb_follow id feeds the field named mRbFollowOnly, the option that yields
        // followFilterType 0 in the fragment.
        target.mRbFollowOnly = (RadioButton) finder.findRequiredView(source, R.id.rb_follow, "field 'mRbFollowOnly'");
        target.mRbNotFollow = (RadioButton) finder.findRequiredView(source, R.id.rb_not_follow, "field 'mRbNotFollow'");
        target.mRbFollowAll = (RadioButton) finder.findRequiredView(source, R.id.rb_follow_all, "field 'mRbFollowAll'");
        target.mBtnCancel = (FancyButton) finder.findRequiredView(source, R.id.btn_filter_cancel, "field 'mBtnCancel'");
        target.mBtnApply = (FancyButton) finder.findRequiredView(source, R.id.btn_filter_apply, "field 'mBtnApply'");
    }

    /**
     * After this runs, the fragment's checked-change listeners and onResume would hit null on
     * these fields, so it belongs only after the view is torn down.
     */
    public static void reset(com.zenrivik.client.activity.discover.NearByUserFilterDialogFragment target) {
        target.mRgGender = null;
        target.mRbGenderMale = null;
        target.mRbGenderFemale = null;
        target.mRbGenderAll = null;
        target.mRgFollow = null;
        target.mRbFollowOnly = null;
        target.mRbNotFollow = null;
        target.mRbFollowAll = null;
        target.mBtnCancel = null;
        target.mBtnApply = null;
    }
}
