/*
 * Hosts the registration steps in android.R.id.content. It starts either at Register1Fragment or
 * at a later step named by the init-page extra. It implements RegisterControlListener so the step
 * fragments can switch to the next step, share a school list and finish registration. Each
 * showRegister method replaces the current fragment and sets the matching action bar title.
 */
package com.zenrivik.client.activity.register;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.IdStringPairInterface;
import com.zenrivik.client.model.user.School;

import java.util.List;

import timber.log.Timber;

public class RegisterActivity extends BaseActivity implements RegisterControlListener {

    /**
     * Read from EXTRA_CODE and passed to Register1Fragment; createIntent never sets it, so it is
     * null for intents built there.
     */
    private String code;
    private String name;

    public static final String EXTRA_CODE = "extraCode";
    public static final String EXTRA_NAME = "extraName";
    public static final String EXTRA_INVITED_USER_SCHOOL_ID = "extraInvitedUserSchoolId";
    public static final String EXTRA_COMPLETE_REGISTER_INIT_PAGE =
            "completeRegisterInitPage";

    private School invitedSchool;
    FragmentManager fragmentManager;
    /**
     * -1 means no starting step was given, which leads to Register1Fragment.
     */
    private int initPage = -1;

    /**
     * Packs the starting step, the name and the invited user's School; the School is read back
     * with getSerializableExtra in onCreate.
     */
    public static Intent createIntent(
            Context context,
            int finitPage,
            String fname,
            School finvitedUserSchoolId) {
        Intent creator = new Intent(context, RegisterActivity.class);
        creator.putExtra(EXTRA_COMPLETE_REGISTER_INIT_PAGE, finitPage);
        creator.putExtra(EXTRA_NAME, fname);
        creator.putExtra(EXTRA_INVITED_USER_SCHOOL_ID, finvitedUserSchoolId);
        return creator;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the action bar to be present, because getActionBar is used without a null check
        // here and in every showRegister method.
        onTagRequired();

        code = getIntent().getStringExtra(EXTRA_CODE);
        name = getIntent().getStringExtra(EXTRA_NAME);
        invitedSchool =
                (School) getIntent().getSerializableExtra(EXTRA_INVITED_USER_SCHOOL_ID);
        initPage = getIntent().getIntExtra(EXTRA_COMPLETE_REGISTER_INIT_PAGE, -1);

        fragmentManager = getSupportFragmentManager();
        Timber.d("onCreate  " + this);
        // Step 1 maps to showRegister2, step 2 to showRegister3 and step 3 to showRegister4; any
        // other value shows nothing. This branch runs on every creation, recreation included, and
        // replaces whatever fragment was restored.
        if (initPage != -1) {
            switch (initPage) {
                case 1:
                    showRegister2(name);
                    break;
                case 2:
                    showRegister3();
                    break;
                case 3:
                    showRegister4();
                    break;
                default:
                    break;
            }
        } else if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(android.R.id.content,
                            Register1Fragment.newInstance(code, name, -1))
                    .commit();
        }
    }

    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(mResources.getString(R.string.title_register_1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the whole activity rather than going back one step.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRegister2(String name) {
        // replace is used without addToBackStack, so Back leaves the activity instead of returning
        // to the previous step.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content,
                        Register2Fragment.newInstance(name))
                .commit();
        getActionBar().setTitle(mResources.getString(R.string.title_register_2));
    }

    @Override
    public void showRegister3() {
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, Register3Fragment.newInstance(invitedSchool))
                .commit();
        getActionBar().setTitle(mResources.getString(R.string.title_register_3));
    }

    @Override
    public void showRegister4() {
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, Register4Fragment.newInstance())
                .commit();
        getActionBar().setTitle(mResources.getString(R.string.title_register_4));
    }

    @Override
    public void finishRegister() {
        // Sets the app's start state to Account.CHECKING before opening the success screen; finish
        // then removes registration from the back stack.
        ZenriVikApp.getInstance().setStartFrom(Account.CHECKING);
        startActivity(new Intent(this, RegisterSuccessActivity.class));
        finish();
    }

    /**
     * School list held for the step fragments across step changes; it stays null until
     * setSchoolList is called.
     */
    List<IdStringPairInterface> pairs;

    @Override
    public List<IdStringPairInterface> getSchoolList() {
        return pairs;
    }

    @Override
    public void setSchoolList(List<IdStringPairInterface> pairs) {
        this.pairs = pairs;
    }
}
