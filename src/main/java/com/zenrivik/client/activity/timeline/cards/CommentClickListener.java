package com.zenrivik.client.activity.timeline.cards;

import android.view.View;
import android.widget.TextView;

import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.net.event.CommentStatusDoneEvent;
import com.zenrivik.client.net.event.CommentStatusEvent;
import com.zenrivik.client.net.event.RequestChatBarInputDoneEvent;
import com.zenrivik.client.net.event.RequestChatBarInputEvent;

import de.greenrobot.event.EventBus;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Handles a tap on a comment row by asking for the chat bar input, with the row's author as the
 * reply target. The text sent from the bar is posted as a comment on the feed.
 */
public class CommentClickListener implements View.OnClickListener {
    /**
     * The listener the chat bar was last opened for; only it answers the bar's text.
     */
    private static CommentClickListener asking;

    private final Feed feed;
    private View clicked;

    public CommentClickListener(Feed feed) {
        this.feed = feed;
    }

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
                    EventBus bus = ZenriVikApp.getInstance().mBus;
                    if (asking != null && bus.isRegistered(asking)) bus.unregister(asking);
                    asking = this;
                    clicked = view;
                    bus.register(this);
                    bus.post(new RequestChatBarInputEvent(true, replyToName));
                }
                break;
        }
    }

    /**
     * The text sent from the chat bar becomes a comment on this feed.
     */
    public void onEvent(RequestChatBarInputDoneEvent event) {
        ZenriVikApp.getInstance().mBus.post(new CommentStatusEvent(feed.getId(), event.getUserInput()));
    }

    /**
     * A kept comment counts on the card's button; a refused one was already toasted.
     */
    public void onEvent(CommentStatusDoneEvent event) {
        ZenriVikApp.getInstance().mBus.unregister(this);
        if (event.isSuccess) {
            feed.setCommentCount(feed.getCommentCount() + 1);
            if (clicked instanceof FancyButton) ((FancyButton) clicked).setText(String.valueOf(feed.getCommentCount()));
        }
    }
}
