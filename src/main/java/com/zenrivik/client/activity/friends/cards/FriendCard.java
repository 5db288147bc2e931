/*
 * Renders one user in a friend list card and routes taps on it according to a mode code, while a
 * separate source code adds an unblock button for blocked-user lists. A tap on the whole card
 * returns a picked user to the calling activity, opens the user's home page or opens a chat.
 * Avatar taps go through UsernameClickListener. Follow relations are shown as an icon whose taps
 * post follow or unfollow events on the app bus, then flip the local following flag and redraw
 * through updateFollowState, so the icon changes before any reply. relationIcon is assigned only
 * in setupInnerViewElements, which must run before updateFollowState has any effect.
 */
package com.zenrivik.client.activity.friends.cards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.umeng.analytics.MobclickAgent;
import com.zenrivik.client.activity.chat.ChattingActivity;
import com.zenrivik.client.activity.friends.FriendListFragment;
import com.zenrivik.client.activity.timeline.cards.UsernameClickListener;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.friendship.Friend;
import com.zenrivik.client.net.event.friend.FollowEvent;
import com.zenrivik.client.net.event.friend.UnblockEvent;
import com.zenrivik.client.net.event.friend.UnfollowEvent;
import com.zenrivik.client.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import it.gmariotti.cardslib.library.internal.Card;

import mehdi.sakout.fancybuttons.FancyButton;

import timber.log.Timber;

public class FriendCard extends Card {

    Friend friend;
    /**
     * Selects click and layout behavior: 101 picks a user, 103 opens a chat, and 102 or any other
     * value opens the user home, with 102 also logging an analytics event. Modes 101 and 103 also
     * hide the relation icon and the school line.
     */
    int mode;
    private ImageView relationIcon;
    /**
     * Only the value 3 changes the layout, adding the unblock button.
     */
    private int source;

    public FriendCard(Context context, Friend friend, int mode, int source) {
        this(context,R.layout.friendlist_card);
        // init has already installed the click listener by now, but that listener reads friend and
        // mode only when a tap happens, so assigning them afterwards is enough.
        this.friend = friend;
        this.mode = mode;
        this.source = source;
    }

    public FriendCard(Context context, int innerLayout) {
        super(context,innerLayout);
        init();
    }


    private void init() {

        setShadow(false);

        //Set OnClickListener listener

        setOnClickListener(new OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                timber.log.Timber.d("setOnItemClickListener " + mode);
                // Every branch except 103 goes through the current activity; if none is recorded,
                // the tap is ignored.
                if (ZenriVikApp.getInstance().getCurrentActivity() != null){
                    switch (mode){
                        case 101:
                            // return the picked user to the calling activity
                            String pickInfo = String.format("@%s(%s)", friend.getUser().getUid(), friend.getUser().getName());
                            // For a user with uid 42 and name X, the extra is "@42(X)". The result
                            // is set on whichever activity is current, and that activity is then
                            // finished.
                            Intent intent = new Intent();
                            intent.putExtra("intent_pick_user", pickInfo);

                            ZenriVikApp.getInstance().getCurrentActivity().setResult(Activity.RESULT_OK, intent);
                            ZenriVikApp.getInstance().getCurrentActivity().finish();
                            break;
                        case 102:
                            MobclickAgent.onEvent(mContext, "click_userhome_from_list");
                            ZenriVikApp.getInstance().getCurrentActivity().startActivity(UserHomeActivity.createIntent
                                    (ZenriVikApp.getInstance().getCurrentActivity(), friend.getUser().getUid()));
                            break;
                        case 103:
                            // open a chat with this user
                            Intent chatIntent = new Intent(getContext(), ChattingActivity.class);
                            chatIntent.putExtras(ChattingActivity.newArguments(false, friend.getUser().getName(),
                                    ZenriVikApp.getInstance().getCurrentUid(), friend.getUser().getUid()));
                            // This branch starts from the card's own context, while the other
                            // branches use the current activity.
                            getContext().startActivity(chatIntent);
                            break;
                        default:
                            ZenriVikApp.getInstance().getCurrentActivity().startActivity(UserHomeActivity.createIntent
                                    (ZenriVikApp.getInstance().getCurrentActivity(), friend.getUser().getUid()));
                            break;
                    }
                }

            }
        });
    }


    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        // Attached only to the avatar, and only when the avatar URL is non-empty. With an empty
        // URL the avatar view shows the default image and has no click listener.
        UsernameClickListener clickListener = new UsernameClickListener(getContext(), friend.getUser());

        TextView mTitleTextView = (TextView) parent.findViewById(R.id.tv_friendlist_username);
        if (mTitleTextView != null){
            mTitleTextView.setText(friend.getUser().getName());
        }

        ImageView avatarView = (ImageView) view.findViewById(R.id.iv_header_avatar);

        if (avatarView != null && !Strings.isNullOrEmpty(friend.getUser().getAvatar_url())) {
            Utility.loadResizedImage(mContext, friend.getUser().getAvatar_url(),
                    R.dimen.friend_card_avatar_width, R.dimen.friend_card_avatar_height,
                    R.drawable.mini_avatar, avatarView);
            avatarView.setOnClickListener(clickListener);
        } else if (avatarView != null) {
            // If this view was bound before, a Picasso load started for an earlier user is
            // cancelled before the default image is set; otherwise that load could finish later
            // and replace it. The listener and clickable flag are cleared for the same reason.
            ZenriVikApp.getInstance().getPicasso().cancelRequest(avatarView);
            avatarView.setImageResource(R.drawable.mini_avatar);
            avatarView.setOnClickListener(null);
            avatarView.setClickable(false);
        }

        relationIcon = (ImageView) parent.findViewById(R.id.iv_relation);

        TextView mUserSchoolView = (TextView) parent.findViewById(R.id.tv_friendlist_school);

        FancyButton btn_unblock = (FancyButton)parent.findViewById(R.id.btn_unblock);

        switch (mode){
            case 101:
            case 103:
                // Picker and chat modes show only the avatar and the name.
                relationIcon.setVisibility(View.GONE);
                mUserSchoolView.setVisibility(View.GONE);
                break;
            default:
                if (friend.getUser() != null && friend.getUser().getSchoolObj() != null
                        && friend.getUser().getDepartmentObj() != null){
                    // Shown as school and department joined by "-", e.g. "Alpha-Physics", only
                    // when both objects are present.
                    mUserSchoolView.setVisibility(View.VISIBLE);
                    mUserSchoolView.setText(friend.getUser().getSchoolObj().getName()
                            +"-" +friend.getUser().getDepartmentObj().getName());
                }else{
                    // INVISIBLE rather than GONE keeps the line's space in the layout.
                    mUserSchoolView.setVisibility(View.INVISIBLE);
                    Timber.i("noschool: "+ friend.getUser().getSchoolObj());
                    Timber.i("noschool: "+ friend.getUser().getDepartmentObj());
                    Timber.i("noschool: "+ friend.getUser().getDepartment());
                    Timber.i("noschool: "+ friend.getUser().getName());
                }

                //follow state changes
                if (friend.getUser() != null && friend.getUser().getFollowing() != null && friend.getUser().getFollow_me() != null
                        && !friend.getUser().getUid().equals(ZenriVikApp.getInstance().getCurrentUid())){
                    updateFollowState();
                }else{
                    relationIcon.setVisibility(View.GONE);
                }
                break;
        }

        // This runs after the mode switch, so for source 3 the relation icon is hidden even if
        // updateFollowState just made it visible.
        switch (source){
            case 3:
                // blocked users: show the unblock button
                relationIcon.setVisibility(View.GONE);
                btn_unblock.setVisibility(View.VISIBLE);
                btn_unblock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (friend != null && friend.getUser() != null){
                            // Only posts the event; the button stays visible and the card is not
                            // removed here.
                            ZenriVikApp.getInstance().mBus.post(new UnblockEvent(friend.getUser().getUid()));
                        }
                    }
                });
                break;
            default:
                // Hidden explicitly so that a view earlier bound with source 3 does not keep the
                // button.
                btn_unblock.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Shared by the mutual and following states. It asks for confirmation before unfollowing, and
     * the dialog is built on the current activity.
     */
    View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ZenriVikApp.getInstance().getCurrentActivity());
            builder.setTitle(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_tip));
            builder.setMessage(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_unfollow_title));
            builder.setPositiveButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_yes),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Users without a positive uid are skipped. On confirm, the local
                            // following flag is cleared and the icon redrawn at once, without
                            // waiting for any result of the posted UnfollowEvent.
                            if (friend.getUser() != null && friend.getUser().getUid() != null
                                    && friend.getUser().getUid() > 0){
                                ZenriVikApp.getInstance().mBus.post(new UnfollowEvent(friend.getUser().getUid()));
                                friend.getUser().setFollowing(false);
                                FriendListFragment.unfollowPending.set(false);
                                updateFollowState();
                            }
                        }
                    });

            builder.setNegativeButton(ZenriVikApp.getInstance().getResources().getString(R.string.dialog_no),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    };

    /**
     * Chooses the icon and tap action from the two flags. follow_me only matters together with
     * following, so a user who follows you but whom you do not follow gets the not-following icon.
     * Both flags are unboxed and so must be non-null, as the caller checks. Before binding,
     * relationIcon is null and nothing happens.
     */
    final void updateFollowState(){
        if (relationIcon != null){
            relationIcon.setVisibility(View.VISIBLE);

            if (friend.getUser().getFollow_me() && friend.getUser().getFollowing()){
                relationIcon.setImageResource(R.drawable.btn_friendlist_item_huxiangguanzhu);
                relationIcon.setOnClickListener(followClickListener);
            }else if (friend.getUser().getFollowing()){
                relationIcon.setImageResource(R.drawable.btn_friendlist_item_yiguanzhu);
                relationIcon.setOnClickListener(followClickListener);
            }else{
                relationIcon.setImageResource(R.drawable.btn_friendlist_item_weiguanzhu);
                relationIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts a one-element uid list, then sets following to true and calls this
                        // method again. The icon then becomes the following or mutual icon, and
                        // the next tap opens the unfollow dialog.
                        List<Long> ids = new ArrayList<Long>();
                        ids.add(friend.getUser().getUid());
                        ZenriVikApp.getInstance().mBus.post(new FollowEvent(ids));
                        friend.getUser().setFollowing(true);

                        updateFollowState();
                    }
                });
            }
        }
    }

    @Override
    public String getTitle() {
        return friend.getUser().getName();
    }

    public String getDescription2() {
        return friend.getUser().getDescription();
    }

    public Friend getFriend() {
        return friend;
    }
}
