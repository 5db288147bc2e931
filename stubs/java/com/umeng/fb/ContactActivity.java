// Stand-in for the Umeng feedback SDK's contact-info screen: a plain, empty Activity.
package com.umeng.fb;

import android.app.Activity;

public class ContactActivity extends Activity {
}
