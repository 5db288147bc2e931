package com.zenrivik.client.activity.timeline.cards;

import android.view.View;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.net.event.RequestChatBarInputEvent;

/**
 * Handles a tap on a comment row by asking for the chat bar input, with the row's author as the
 * reply target.
 */
public class CommentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        TextView replyToNameTv = (TextView) view.findViewById(R.id.tv_comment_username);
        // Stays empty when the clicked view has no username field, so the event always gets a
        // non-null name.
        String replyToName = "";
        if(replyToNameTv != null) {
            replyToName = replyToNameTv.getText().toString();
        }

        // Only a default branch exists, so every view id takes the same path.
        switch (view.getId()) {
            default:
                // While a token load is in flight the tap is dropped; nothing is queued for later.
                if(!ZenriVikApp.tokenLoadInFlight.get()) {
                    ZenriVikApp.getInstance().mBus.post(new RequestChatBarInputEvent(true, replyToName));
                }
                break;
        }
    }

}
