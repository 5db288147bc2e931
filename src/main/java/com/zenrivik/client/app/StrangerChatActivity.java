/*
 * Hosts the stranger chat screen. It sets the layout, then puts a ChatFragment created with true
 * into the android.R.id.content container and enables up navigation. It also adds an always-shown
 * chat-settings action that opens StrangerMsgSettingActivity.
 */
package com.zenrivik.client.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrivik.client.activity.chat.ChatFragment;
import com.zenrivik.client.base.BaseActivity;

public class StrangerChatActivity extends BaseActivity {

    private String chatSettingTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stranger_chat_activity);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ChatFragment.newInstance(true)).commit();
        onTagRequired();
    }

    /**
     * The settings title is cached because the menu item is added without an id and is later
     * recognized by its title; onCreate runs this before any menu selection can arrive.
     */
    private void onTagRequired() {
        ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        chatSettingTitle = mResources.getString(R.string.menu_item_chat_setting);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(mResources.getString(R.string.menu_item_chat_setting))
                .setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is found by its title, and returning true ends handling there; home
        // finishes the activity and still falls through to super.
        if (chatSettingTitle.equals(item.getTitle())) {
            startActivity(new Intent(this, StrangerMsgSettingActivity.class));
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
