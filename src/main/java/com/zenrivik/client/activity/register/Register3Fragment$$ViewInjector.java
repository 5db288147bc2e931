/*
 * Binds the five views of the Register3Fragment layout to its fields and sends each view's click
 * to a handler method on the fragment. inject looks up each id through the given finder in the
 * source object o. It stores the view, cast to TextView, and attaches a listener that calls back
 * into the fragment. findRequiredView reports a missing id using the quoted field-and-method
 * description. reset clears the same five fields, so the fragment holds no view references
 * afterwards.
 */
package com.zenrivik.client.activity.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrivik.client.app.R;

public class Register3Fragment$$ViewInjector
{
	/**
	 * Views are bound in the order next button, school, major, degree, enroll time, and the single
	 * view variable is reused for each lookup.
	 */
	public static void inject(final ButterKnife.Finder finder, final Register3Fragment fragment, final Object o) {
		Object view = finder.findRequiredView(o, R.id.btn_next, "field 'mBtnNext' and method 'onNextStepClicked'");
		fragment.mBtnNext = (TextView)view;
		((View)view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				fragment.onNextStepClicked();
			}
		});
		view = finder.findRequiredView(o, R.id.tv_school, "field 'mTvSchool' and method 'pickSchool'");
		fragment.mTvSchool = (TextView)view;
		((View)view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				fragment.pickSchool();
			}
		});
		view = finder.findRequiredView(o, R.id.tv_major, "field 'mTvMajor' and method 'pickMajor'");
		fragment.mTvMajor = (TextView)view;
		((View)view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				fragment.pickMajor();
			}
		});
		view = finder.findRequiredView(o, R.id.tv_degree, "field 'mTvDegree' and method 'pickDegree'");
		fragment.mTvDegree = (TextView)view;
		((View)view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				fragment.pickDegree();
			}
		});
		view = finder.findRequiredView(o, R.id.tv_enroll_time, "field 'mTvEnrollTime' and method 'pickEnrollTime'");
		fragment.mTvEnrollTime = (TextView)view;
		((View)view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				fragment.pickEnrollTime();
			}
		});
	}
	
	/**
	 * Only the fragment's references are dropped; listeners already set on the views stay attached
	 * to them.
	 */
	public static void reset(final Register3Fragment register3Fragment) {
		register3Fragment.mBtnNext = null;
		register3Fragment.mTvSchool = null;
		register3Fragment.mTvMajor = null;
		register3Fragment.mTvDegree = null;
		register3Fragment.mTvEnrollTime = null;
	}
}
