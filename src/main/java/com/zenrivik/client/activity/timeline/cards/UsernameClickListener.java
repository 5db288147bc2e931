/*
 * Click handler that opens a user's home screen, and sends users who are not logged in to the
 * login prompt instead. The uid comes from the User given at construction or, if there is none,
 * from the Feed's user.
 */
package com.zenrivik.client.activity.timeline.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.timeline.Feed;

public class UsernameClickListener implements View.OnClickListener {

    private Feed feed = null;

    private User user = null;

    Context context;

    public UsernameClickListener(Context context, User user) {
        this.user = user;
        this.context = context;
    }

    public UsernameClickListener(Context context, Feed feed) {
        this.feed = feed;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, YouNeedLoginActivity.class);
            context.startActivity(intent);

        } else {
            Long uid = null;
            // A User passed in directly is checked before the feed's user.
            if (user != null) {
                uid = user.getUid();
            } else if (feed != null && feed.getUser() != null) {
                uid = feed.getUser().getUid();
            }

            // A missing or non-positive uid does nothing. Otherwise an analytics event is logged
            // and the uid is passed on as "extra_uid".
            if (uid != null && uid > 0) {
                MobclickAgent.onEvent(context, "click_userhome_from_feed");
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("extra_uid", uid);
                context.startActivity(intent);
            }
        }
    }
}
