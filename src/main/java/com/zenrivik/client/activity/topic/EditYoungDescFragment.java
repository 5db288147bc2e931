/*
 * Editor for a tag description, shown over its host. It fills an EditText with the current
 * description and warns while the user types. On save it closes when nothing changed, rejects
 * empty, over-300 or illegal-character text with a toast, and otherwise posts an
 * EditStatusTagDescEvent on the bus. An EditStatusTagDescDoneEvent then either reports the new
 * text to the host through EditYoungDescListener and closes, or shows a failure toast. The host
 * must implement that listener.
 */
package com.zenrivik.client.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.app.R;
import com.zenrivik.client.base.BaseFragment;
import com.zenrivik.client.net.event.statustag.EditStatusTagDescDoneEvent;
import com.zenrivik.client.net.event.statustag.EditStatusTagDescEvent;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.utils.SmileyPickerUtility;
import com.zenrivik.client.utils.ui.ToastUtils;

public class EditYoungDescFragment extends BaseFragment {

    /**
     * Filled from the fragment arguments under the keys youngDesc and youngTag. youngDesc is also
     * the baseline that save compares against.
     */
    @Arg String youngDesc;
    @Arg String youngTag;

    @InjectView(R.id.et_young_desc) EditText mEtDesc;
    EditYoungDescListener listener;

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditYoungDescFragment");
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditYoungDescFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.edit_young_desc_layout, null);
        ButterKnife.inject(this, v);
        setupDescription();
        return v;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof EditYoungDescListener) {
            listener = (EditYoungDescListener)activity;
        } else {
            // A host that is not an EditYoungDescListener fails at attach time rather than later,
            // on save or on the done event.
            throw new IllegalStateException("Start EditYoungDescFragment from a none EditYoungDescListener");
        }
    }

    private void setupDescription() {
        mEtDesc.setText(youngDesc);
        // The watcher is added after setText, so the initial text raises no warnings.
        // Gives live warnings while typing, using the same 300 limit and illegal-character check as save.
        // It only shows toasts and never blocks input.
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Strings.isNullOrEmpty(s.toString().trim())) {
                    if (s.toString().trim().length() > 300) {
                        ToastUtils.show(mResources.getString(R.string.young_desc_too_long));
                    } else if (CharUtils.containsIllegalChar(s.toString())) {
                        ToastUtils.show(mResources.getString(R.string.warn_create_young_desc_contains_illegal_char));
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        SmileyPickerUtility.showKeyboard(getActivity(), mEtDesc);
    }

    @OnClick(R.id.btn_save_edit)
    public void onSaveEditClicked() {
        SmileyPickerUtility.hideKeyboard(getActivity());
        // Text that equals the original after trimming closes the editor with no request. If
        // youngDesc is null, an empty field does not equal it and falls through to the
        // no-description toast.
        if(TextUtils.equals(mEtDesc.getText().toString().trim(), youngDesc)) {
            listener.onTagRequired();
        } else if (Strings.isNullOrEmpty(mEtDesc.getText().toString().trim())) {
            ToastUtils.show(mResources.getString(R.string.warn_create_young_no_desc));
        } else if (mEtDesc.getText().toString().trim().length() > 300) {
            ToastUtils.show(mResources.getString(R.string.young_desc_too_long));
        } else if (CharUtils.containsIllegalChar(mEtDesc.getText().toString())) {
            ToastUtils.show(mResources.getString(R.string.warn_create_young_desc_contains_illegal_char));
        } else {
            // The trimmed text goes out together with youngTag. The editor stays open until the
            // done event arrives.
            mBus.post(new EditStatusTagDescEvent(youngTag, mEtDesc.getText().toString().trim()));
        }
    }

    public void onEvent(EditStatusTagDescDoneEvent event) {
        if(event.isSuccess && event.result != null){
            // The text is read from the field when the reply arrives and is reported before
            // onTagRequired, so the host updates its copy before the editor closes.
            listener.onDescriptionUpdated(mEtDesc.getText().toString().trim());
            listener.onTagRequired();
        }else {
            ToastUtils.show(mResources.getString(R.string.warn_edit_young_desc_fail));
        }
    }
}
