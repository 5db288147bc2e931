package com.zenrivik.client.activity.topic;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.common.base.Strings;
import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.CharUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

/**
 * Gives live warnings while typing, using the same 300 limit and illegal-character check as save.
 * It only shows toasts and never blocks input.
 */
class EditYoungDescFragment$1 implements TextWatcher { final EditYoungDescFragment fragment; EditYoungDescFragment$1(EditYoungDescFragment fragment) {this.fragment=fragment;} @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text gets no warning here. Save reports it instead.
                if (!Strings.isNullOrEmpty(s.toString().trim())) {
                    if (s.toString().trim().length() > 300) {
                        // Fires on every change while over the limit, so each keystroke shows
                        // another toast.
                        ToastUtils.show(fragment.mResources.getString(R.string.young_desc_too_long));
                    } else if (CharUtils.containsIllegalChar(s.toString())) {
                        ToastUtils.show(fragment.mResources.getString(R.string.warn_create_young_desc_contains_illegal_char));
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
 }
