/*
 * Hosts the verify-code flow in the content area: an input screen first, then confirm-code or
 * explanation screens pushed on the back stack, and finally the registration activity. Fragments
 * drive it through VerifyCodeControlListener. The School passed to showConfirmCode is kept in a
 * field, saved across recreation, and handed to RegisterActivity by startRegister, so
 * startRegister relies on showConfirmCode having run first.
 */
package com.zenrivik.client.activity.verifycode;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.register.RegisterActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.user.School;

public class VerifyCodeActivity extends BaseActivity implements VerifyCodeControlListener {
    private static final String STATE_SCHOOL = "stateSchool";
    FragmentManager fragmentManager;
    private School school;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //友盟统计
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        fragmentManager = getSupportFragmentManager();
        // Only a fresh start adds the input fragment; after recreation the fragment manager
        // restores its own fragments and back stack, and only the school needs restoring here.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, InputCodeFragment.newInstance())
                    .commit();
        } else {
            school = (School) savedInstanceState.getSerializable(STATE_SCHOOL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_SCHOOL, school);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.title_no_verfify_code));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            // The up button acts as the back step: pop one screen, or close the activity when none
            // is stacked.
            onTagRequired();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void showConfirmCode(String inviteCode, String inviterName, School school) {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, ConfirmCodeFragment.newInstance(inviteCode, inviterName, school.getName()))
                .addToBackStack(null)
                .commit();
        // Stored for startRegister and onSaveInstanceState.
        this.school = school;
    }

    @Override
    public void startRegister(String inviteCode, String inviterName) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("extraCode", inviteCode);
        intent.putExtra("extraName", inviterName);
        intent.putExtra("extraInvitedUserSchoolId", school);
        startActivity(intent);
        // Finishing ends the whole flow, so going back from registration does not return to these
        // screens.
        finish();
    }

    @Override
    public void onTagRequired() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            // Fragments set the title only in onAttach, and the fragment revealed by popping stays
            // attached rather than being attached again, so the title is reset here.
            getActionBar().setTitle(getResources().getString(R.string.text_verify_code));
        } else {
            finish();
        }
    }

    @Override
    public void showWhatsCode() {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, WhatsCodeForFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void updateTitle(String title) {
        // A null title leaves the current one in place.
        if (title != null) {
            getActionBar().setTitle(title);
        }
    }

}
