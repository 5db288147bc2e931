/*
 * Screen for creating a new tag from a typed name and description. Each edit of the name is
 * debounced through mHandler for 500 ms and then checked with StatusService.getStatusTag. The
 * check's result toggles the description field, the create button and the two status labels
 * through updateExistState. Create posts a CreateStatusTagEvent on mBus, and onEvent handles the
 * CreateStatusTagDoneEvent that follows. The dialog it shows reports back through the
 * ISimpleDialogListener callbacks, matched by request code.
 */
package com.zenrivik.client.activity.discover.young;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.zenrivik.client.activity.send.WriteWeiboActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseActivity;
import com.zenrivik.client.base.BaseSearchFragment;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.event.statustag.CreateStatusTagDoneEvent;
import com.zenrivik.client.net.event.statustag.CreateStatusTagEvent;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.utils.PrefUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.ui.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.Subscriber;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;

public class CreateYoungActivity extends BaseActivity implements ISimpleDialogListener{

    /**
     * Read in initViews: a non-empty value prefills the name and enables creation without any
     * server check.
     */
    public static final String EXTRA_CONTENT = "create_young_content";

    public static final String EXTRA_DESC = "create_young_desc";

    /**
     * Request codes attached to dialogs and compared in onPositiveButtonClicked to decide what a
     * button press does.
     */
    private static final int REQUEST_CREATE_SUCCESS = 1001;

    private static final int REQUEST_CREATE_LIMIT = 1002;

    private static final int REQUEST_CREATE_OTHER = 1003;

    private static final int MAX_DESC_LENGTH = 500;

    @Inject
    StatusService mStatusService;

    @InjectView(R.id.et_young_content)
    EditText mEtYoungContent;

    @InjectView(R.id.et_young_desc)
    EditText mEtYoungDesc;

    @InjectView(R.id.btn_create_young)
    FancyButton mBtnCreate;

    @InjectView(R.id.tv_young_not_exist)
    TextView mTvYoungNotExist;

    @InjectView(R.id.tv_young_exist)
    TextView mTvYoungExist;

    @InjectView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Bound to the Looper of the constructing thread, which for an activity is the main thread, so
     * delayed checks run on the UI thread. It is shared by the name watcher, which uses it for
     * debouncing, and by onDestroy, which uses it for cancelling.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_young_activity);
        // Must follow setContentView because the views are looked up in the inflated layout, and
        // initViews depends on the injected fields.
        ButterKnife.inject(this);
        initViews();
    }

    @OnClick(R.id.et_young_content)
    public void showCreateTip(){
        //创建提示只显示一次
        if(PrefUtils.getBoolean2("key_should_guide_create_young_tip", true)){
            SimpleDialogFragment.createBuilder(this,getSupportFragmentManager())
                    .setMessage(R.string.dialog_create_young_tip_title)
                    .setPositiveButtonText(R.string.dlg_btn_yes)
                    .show();
            PrefUtils.putBoolean("key_should_guide_create_young_tip",false);
        }
    }

    private void initViews(){

        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mResources.getString(R.string.create_young_activity_title));
        // Both stay disabled until a prefilled name or a check result calls
        // updateExistState(true).
        mBtnCreate.setEnabled(false);
        mEtYoungDesc.setEnabled(false);

        Intent intent = getIntent();
        if(intent != null){
            // The text watcher is added only below, so this setText triggers no checkContent; the
            // prefilled name is accepted directly.
            if(intent.hasExtra(EXTRA_CONTENT) && !Strings.isNullOrEmpty(intent.getStringExtra(EXTRA_CONTENT))){
                mEtYoungContent.setText(intent.getStringExtra(EXTRA_CONTENT));
                updateExistState(true);
                mTvYoungExist.setVisibility(View.GONE);
            }
            if(intent.hasExtra(EXTRA_DESC) && !Strings.isNullOrEmpty(intent.getStringExtra(EXTRA_DESC))){
                mEtYoungDesc.setText(intent.getStringExtra(EXTRA_DESC));
            }
        }

        mEtYoungContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !Strings.isNullOrEmpty(s.toString().trim())) {
                    if (mHandler != null) {
                        // Cancels any pending check so that only the last edit within 500 ms
                        // reaches the server. For example, typing "abc" quickly posts three
                        // runnables; the first two are removed, and only "abc" is checked, 500 ms
                        // after the last key.
                        mHandler.removeCallbacksAndMessages(null);
                        // A comma or emoji disables creation and shows a toast without sending any
                        // request.
                        if(s.toString().contains(",")|| CharUtils.containsEmoji(s.toString())){
                            updateExistState(false);
                            ToastUtils.show(mResources.getString(R.string.warn_create_young_content_contains_illegal_char));
                        }else {
                            // PostSearchRunnable keeps the trimmed text passed to its constructor,
                            // and run() reads it back as keyword.
                            mHandler.postDelayed(new BaseSearchFragment.PostSearchRunnable(s.toString().trim()) {
                                @Override
                                public void run() {
                                    checkContent(keyword);
                                }
                            }, 500);
                        }
                    } else {
                        // Without a handler the check runs at once with no debounce, and illegal
                        // text only shows a toast without disabling anything.
                        if(s.toString().contains(",")|| CharUtils.containsEmoji(s.toString())){
                           ToastUtils.show(mResources.getString(R.string.warn_create_young_content_contains_illegal_char));
                        }else {
                            checkContent(s.toString().trim());
                        }
                    }
                } else {
                    // Blank or whitespace-only text cancels pending checks.
                    // updateExistState(false) shows mTvYoungExist, and the next line hides it
                    // again, so neither label is visible.
                    mHandler.removeCallbacksAndMessages(null);
                    updateExistState(false);
                    mTvYoungExist.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtYoungDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // Scrolls to the bottom so the focused description field stays in view.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });

        mEtYoungDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
             // These are warnings only: typing goes on and the button state is unchanged.
             // onCreateClicked repeats the same checks before sending. For example, a trimmed
             // length of 301 shows the too-long toast on every further keystroke.
             if(!Strings.isNullOrEmpty(s.toString().trim())){
                 if(s.toString().trim().length() > 300){
                    ToastUtils.show(mResources.getString(R.string.young_desc_too_long));
                 } else{
                     if(CharUtils.containsEmoji(s.toString())){
                         ToastUtils.show(mResources.getString(R.string.warn_create_young_desc_contains_illegal_char));
                     }
                 }
             }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // While a finger is on the description field, the parent is told not to intercept touches,
        // so drags scroll the field's own text; ACTION_UP allows interception again. Returning
        // false leaves normal EditText handling intact.
        mEtYoungDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.et_young_desc){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits so that multi-touch action codes
                    // still compare correctly.
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        SmileyPickerUtility.showKeyboard(this, mEtYoungContent);

    }


    private void checkContent(String content){
        // bindActivity ties the request to this activity, and the subscription is registered
        // through BaseActivity.addSubscription. observeOn moves the callbacks to the main thread
        // because they touch views.
        addSubscription(AndroidObservable.bindActivity(this,mStatusService.getStatusTag(content))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Subscriber<StatusTag>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a NetError cause with a non-null code changes state. Code 21902
                        // enables creation, 10019 or 21903 disables it, and 20119 shows a toast
                        // and disables it. Any other error leaves the current state as it was.
                        if(e.getCause()instanceof NetError){
                            NetError netError = (NetError) e.getCause();
                            if(netError.getError_code()!=null){
                                if(netError.getError_code() == 21902){
                                    updateExistState(true);
                                }else if(netError.getError_code() == 10019 ||
                                            netError.getError_code() == 21903){
                                    updateExistState(false);
                                }else if(netError.getError_code() == 20119){
                                    ToastUtils.show(mResources.getString(R.string.young_content_too_long));
                                    updateExistState(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(StatusTag statusTag) {
                        // Any tag returned by the lookup disables creation.
                        updateExistState(false);
                    }
                }
        ));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the item is still passed to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_create_young)
    public void onCreateClicked(){
        // Proceeds only while mTvYoungNotExist is visible, which means the last updateExistState
        // call passed true. The description must then be non-empty, at most 300 characters after
        // trimming, and free of emoji. Only then are the trimmed name and description posted and
        // the loading indicator shown.
        if(mTvYoungNotExist != null && mTvYoungNotExist.getVisibility() == View.VISIBLE){
            if(Strings.isNullOrEmpty(mEtYoungDesc.getText().toString().trim())){
                ToastUtils.show(mResources.getString(R.string.warn_create_young_no_desc));
            }else {
                if(mEtYoungDesc.getText().toString().trim().length() > 300){
                    ToastUtils.show(mResources.getString(R.string.young_desc_too_long));
                }else {
                    if(CharUtils.containsEmoji(mEtYoungDesc.getText().toString())){
                       ToastUtils.show(mResources.getString(R.string.warn_create_young_desc_contains_illegal_char));
                     }else {
                        mBus.post(new CreateStatusTagEvent(mEtYoungContent.getText().toString().trim(),mEtYoungDesc.getText().toString().trim()));
                        showLoading(true);
                    }
                }

            }
        }else{
            ToastUtils.show(mResources.getString(R.string.warn_create_young_error_content));
        }
    }

    public void onEvent(CreateStatusTagDoneEvent event){
        // The loading indicator shown in onCreateClicked is hidden first, whatever the outcome.
        showLoading(false);
        if(event.isSuccess){
            // Stores [year, month, day + 1]. Calendar.MONTH is zero-based and the day is not
            // rolled over, so on the 31st of the fourth month the list is [year, 3, 32].
            Calendar calendar = Calendar.getInstance();
            ArrayList<Integer> date = new ArrayList<>();
            date.add(calendar.get(Calendar.YEAR));
            date.add(calendar.get(Calendar.MONTH));
            //存的比当前日期多一天
            date.add(calendar.get(Calendar.DAY_OF_MONTH)+1);
            PrefUtils.putIntegerList("pref_last_create_young_time", date);
            // Positive opens the compose screen through REQUEST_CREATE_SUCCESS; negative finishes
            // the activity.
            SimpleDialogFragment.createBuilder(this,getSupportFragmentManager())
                    .setMessage(R.string.tip_create_young_success)
                    .setPositiveButtonText(R.string.dlg_btn_yes)
                    .setNegativeButtonText(R.string.dlg_btn_no)
                    .setRequestCode(REQUEST_CREATE_SUCCESS)
                    .show();

        }else{
         // Code 21904 stores the same date list and shows the limit dialog, and 10019 or 21903
         // shows a toast. Other codes show nothing. A missing NetError or a null code gets the
         // generic failure toast.
         if(event.mNetError != null && event.mNetError.getError_code()!=null){
             if(event.mNetError.getError_code() == 21904){

                 Calendar calendar = Calendar.getInstance();
                 ArrayList<Integer> date = new ArrayList<>();
                 date.add(calendar.get(Calendar.YEAR));
                 date.add(calendar.get(Calendar.MONTH));
                 //存的比当前日期多一天
                 date.add(calendar.get(Calendar.DAY_OF_MONTH)+1);
                 PrefUtils.putIntegerList("pref_last_create_young_time", date);

                 SimpleDialogFragment.createBuilder(this,getSupportFragmentManager())
                         .setMessage(R.string.dialog_can_not_create_more_young)
                         .setPositiveButtonText(R.string.dialog_report_feed_ok)
                         .setRequestCode(REQUEST_CREATE_LIMIT)
                         .show();
             }else if(event.mNetError.getError_code() == 10019 ||
                     event.mNetError.getError_code() == 21903){
                 ToastUtils.show(mResources.getString(R.string.warn_create_young_contains_illegal_char));
             }
         }else{
          ToastUtils.show(mResources.getString(R.string.warn_create_young_fail));
         }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending debounced checks so that none runs after the activity is destroyed.
        if(mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * true enables the description field and the button, shows mTvYoungNotExist and hides
     * mTvYoungExist; false does the reverse. Because onCreateClicked checks mTvYoungNotExist's
     * visibility, this method decides whether creation can proceed.
     */
    private void updateExistState(boolean exist){
        mEtYoungDesc.setEnabled(exist);
        mBtnCreate.setEnabled(exist);
        if(exist){
            mTvYoungNotExist.setVisibility(View.VISIBLE);
            mTvYoungExist.setVisibility(View.GONE);
        }else{
            mTvYoungExist.setVisibility(View.VISIBLE);
            mTvYoungNotExist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Other request codes are ignored here, including the one-time tip dialog, which sets
        // none.
        if(requestCode == REQUEST_CREATE_SUCCESS){
            startActivity(WriteWeiboActivity.createIntent(this,null,mEtYoungContent.getText().toString().trim()));
            finish();
        }else if(requestCode == REQUEST_CREATE_LIMIT){
            finish();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Any negative button finishes the activity; in the code shown, only the success dialog
        // has a negative button.
        finish();
    }

    @Override
    public void onNeutralButtonClicked(int i) {

    }
}
