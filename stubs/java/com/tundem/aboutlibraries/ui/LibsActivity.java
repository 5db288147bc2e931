// Stand-in for the AboutLibraries library screen: lists the library names handed in the Intent
// extras in a ListView built in code, under the title handed in the extras.
package com.tundem.aboutlibraries.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LibsActivity extends Activity {

    private static final String EXTRA_LIBS = "ABOUT_LIBRARIES_LIBS";
    private static final String EXTRA_TITLE = "ABOUT_LIBRARIES_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] libs = intent != null ? intent.getStringArrayExtra(EXTRA_LIBS) : null;
        String title = intent != null ? intent.getStringExtra(EXTRA_TITLE) : null;
        if (libs == null) {
            libs = new String[0];
        }
        if (title != null) {
            setTitle(title);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, libs));
        setContentView(listView);
    }
}
