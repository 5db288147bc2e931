/*
 * Updates a counter view as the user types, showing 140 minus the input's display length as
 * measured by Utility.getStringDisplayLength, and turns it red once that value drops below zero.
 */
package com.zenrivik.client.activity.send;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.utils.ThemeUtility;
import com.zenrivik.client.utils.Utility;

public class TextNumLimitWatcher implements TextWatcher {

    private TextView mCounter;
    private EditText mInput;
    private Activity mActivity;

    public TextNumLimitWatcher(TextView tv, EditText et, Activity act) {
        mCounter = tv;
        mInput = et;
        mActivity = act;
        
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is recomputed from the whole input rather than from the changed range.
        // Example: a display length of 150 gives -10, shown in red; a length of 0 gives 140, and
        // the counter shows the send label instead of a number.
        int num = 140 - Utility.getStringDisplayLength(mInput.getText().toString());
        if (num == 140) {
            mCounter.setText(mActivity.getString(R.string.send));
        } else {
            mCounter.setText(String.valueOf(num));
        }
        if (num < 0) {
            mCounter.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else if (num >= 0 && num <= 140){
        	mCounter.setTextColor(ThemeUtility.getActivityColor(mActivity, android.R.attr.actionMenuTextColor));
        }
    }

    public void afterTextChanged(Editable s) {

    }
}
