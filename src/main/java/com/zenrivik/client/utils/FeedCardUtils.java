/*
 * Binds Feed model objects onto timeline card views and builds those cards, using static helpers
 * only. createFeedCard picks a card class and layout from the feed's type and picture count. The
 * bind methods fill the user header and text, the picture slots, the quoted root or location, and
 * the favor/comment/repost footer. Footer taps change the Feed in place (favor count, favored
 * flag, following favors) and reach the server through the injected StatusService, the app event
 * bus and the injected JobManager. Two separate app states gate the controls: whether the user is
 * logged in, and whether the account approval status is APPROVED.
 */
package com.zenrivik.client.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.path.android.jobqueue.JobManager;
import com.squareup.picasso.RequestCreator;
import com.zenrivik.client.activity.guide.YouNeedLoginActivity;
import com.zenrivik.client.activity.main.MainActivity;
import com.zenrivik.client.activity.send.CommentWeiboActivity;
import com.zenrivik.client.activity.send.RepostWeiboActivity;
import com.zenrivik.client.activity.timeline.cards.CommentClickListener;
import com.zenrivik.client.activity.timeline.cards.FeedBaseCard;
import com.zenrivik.client.activity.timeline.cards.FeedCardClickListener;
import com.zenrivik.client.activity.timeline.cards.FeedOnClickCardHeaderPopupMenuListener;
import com.zenrivik.client.activity.timeline.cards.FeedOnPrepareCardHeaderPopupMenuListener;
import com.zenrivik.client.activity.timeline.cards.GoToFeedDetailClickListener;
import com.zenrivik.client.activity.timeline.cards.TimeLinePicClickListener;
import com.zenrivik.client.activity.timeline.cards.TopicCard;
import com.zenrivik.client.activity.timeline.cards.TopicCardMultiple;
import com.zenrivik.client.activity.timeline.cards.UsernameClickListener;
import com.zenrivik.client.activity.timeline.feeddetail.FeedDetailActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.Account;
import com.zenrivik.client.model.NetError;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.timeline.FavorMe.StatusWithRoot;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.event.FavorStatusDoneEvent;
import com.zenrivik.client.net.event.UnfavorStatusEvent;
import com.zenrivik.client.net.event.statuses.DelLocalStatusEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.utils.jobs.PostFeedJob;
import com.zenrivik.client.utils.ui.GifTransformation;
import com.zenrivik.client.utils.ui.ToastUtils;
import com.zenrivik.client.view.EllipsizingFeedTextView;
import com.zenrivik.client.view.FeedTextViewWithoutAt;
import com.zenrivik.client.view.TagsTextView;
import com.zenrivik.client.view.TimeTextView;

import hugo.weaving.DebugLog;

import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import timber.log.Timber;

/**
 * Holds no instance state: the injected fields, the placeholders and the comparators are all
 * static and shared by every card that uses these helpers.
 */
public class FeedCardUtils {

    /**
     * 最多显示3条点赞信息
     */
    public final static int PREVIEW_LIMIT = 3;
    /**
     * 已点赞按钮的背景色
     */
    static final int highlightColor = Color.parseColor("#ff8888");
    /**
     * 未点赞按钮的背景色
     */
    static final int lightBackgroundColor = Color.parseColor("#f8f8f8");
    /**
     * 灰色
     */
    static final int grayTextColor = Color.parseColor("#999999");
    /**
     * 白色
     */
    static final int whiteColor = Color.parseColor("#ffffff");
    /**
     * Static injected service that the favor tap handler calls. It must be set before any favor
     * button is tapped.
     */
    @Inject
    static StatusService mStatusService;
    /**
     * Queue that resendFeed adds PostFeedJob instances to. Like mStatusService, it is static and
     * must be set before the send-fail dialog is used.
     */
    @Inject
    static JobManager mYoungJobManager;
    /**
     * Placeholder feed whose content is the repost_root_is_null string and whose author has id 1
     * and a blank name. The static block below fills it.
     */
    public static Feed nullRootFeed;
    public static StatusWithRoot nullRootStatus;

    static {
        // Runs once, at class load, and calls ZenriVikApp.getInstance(). The application instance
        // must therefore exist before FeedCardUtils is first used. Both placeholders share this
        // one User object.
        User user = new User();
        user.setId(1L);
        user.setName(" ");
        nullRootFeed = new Feed();
        nullRootFeed.setContent(ZenriVikApp.getInstance().getString(
                R.string.repost_root_is_null));
        nullRootFeed.setUser(user);

        // StatusWithRoot counterpart of nullRootFeed, built with the same text and the same user.
        nullRootStatus = new StatusWithRoot(1L, 1L,
                ZenriVikApp.getInstance().getString(
                        R.string.repost_root_is_null), user);
    }

    /**
     * Attaches the feed popup menu. The approval flag goes only to the prepare listener; the click
     * listener is built with no arguments.
     */
    public static void setupHeaderPopupMenu(CardHeader header,
            boolean isApproaved) {
        header.setPopupMenu(R.menu.feed_popupmain, new FeedOnClickCardHeaderPopupMenuListener());
        header.setPopupMenuPrepareListener(new FeedOnPrepareCardHeaderPopupMenuListener(isApproaved));
    }

    /**
     * 格式化name及其content
     */
    public static String formatFeedWithUser(Feed feed) {
        // Builds "@uid(name): content". For example, uid 42, name Ann and content hi give
        // "@42(Ann): hi". bindRepostContent shows root feeds in this form. The feed must have a
        // user, because getUser() is dereferenced without a check.
        return "@" + feed.getUser().getUid() + "(" + feed.getUser().getName()
                + "): "
                + feed.getContent();
    }

    /**
     * 格式化用户tag
     */
    public static String formatUserTag(Feed feed) {
        // Same "@uid(name)" prefix as formatFeedWithUser, without the colon or the content; for
        // example "@42(Ann)".
        return "@" + feed.getUser().getUid() + "(" + feed.getUser().getName()
                + ")";
    }

    /**
     * Fills the picture slots of a card. The length of the caller's images array sets how many
     * slots exist, and slots past the pictures shown are hidden. Local URIs take priority over
     * network URLs whenever the feed has any. Only network pictures get a click listener.
     */
    public static void bindFeedImages(final Context context, View feed,
            Feed mFeed, ImageView[] images) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(feed);
        Preconditions.checkNotNull(mFeed);
        Preconditions.checkNotNull(images);

        // Network source is the feed's own URL list, else the root feed's list. It stays null only
        // when the method returns early or the feed has local pictures, so the network branch
        // below always gets a non-null list.
        ArrayList<String> thumblist = null;

        if (mFeed.getImage() != null && mFeed.getImage().size() > 0) {
            thumblist = mFeed.getImage();
        } else if (mFeed.getRoot() != null) {
            if (mFeed.getRoot().getImage() != null
                    && mFeed.getRoot().getImage().size() > 0) {
                thumblist = mFeed.getRoot().getImage();
            } else {
                if (!mFeed.hasLocalImg()) {
                    return;
                }
            }
        } else {
            if (!mFeed.hasLocalImg()) {
                return;
            }
        }
        // 显示图片
        if (mFeed.hasLocalImg()) {
            // 本地图片
            int i = 0;
            // Local branch: one slot per local URI, bounded by both the list size and the array
            // size. A null URI makes its slot visible without loading anything into it. Each
            // slot's click listener is cleared, so local pictures open nothing.
            for (; i < mFeed.getLocalImgList().size() && i < images.length; i++) {
                images[i].setVisibility(View.VISIBLE);
                final Uri localimg = mFeed.getLocalImgList().get(i);
                if (localimg != null) {
                    Timber.i("localimg: " + localimg);
                    RequestCreator req = ZenriVikApp.getInstance().getPicasso()
                            .load(localimg)
                            .error(R.drawable.ic_error_loadingsmall)
                            .placeholder(R.drawable.pic_default_grey)
                            .centerCrop()
                            .tag("picasso_tag_feed");
                    // Size is chosen from the number of local pictures: one picture uses the
                    // one-image dimensions, and two or more use the grid dimensions. The network
                    // branch decides by slot count instead.
                    if (mFeed.getLocalImgList().size() == 1) {
                        req.resizeDimen(R.dimen.timeline_feed_image_one_width,
                                R.dimen.timeline_feed_image_one_height)
                                .into(images[i]);
                    } else {
                        req.resizeDimen(R.dimen.timeline_feed_image_3_width,
                                R.dimen.timeline_feed_image_3_height).into(
                                images[i]);
                    }
                }
                images[i].setOnClickListener(null);
            }
            // Hides slots past the end of the local list. When there are more local URIs than
            // slots, this loop does not run.
            for (int j = mFeed.getLocalImgList().size(); j < images.length; j++) {
                images[j].setVisibility(View.GONE);
                images[j].setOnClickListener(null);
            }
        } else {
            // 网络图片
            final ArrayList<String> thumbList = thumblist;
            // One listener instance holds the full URL list and is shared by every visible slot,
            // including when the list is longer than the slot count.
            TimeLinePicClickListener timeLineClickListener = new TimeLinePicClickListener(
                    context,
                    thumbList);
            int k = 0;
            for (; k < images.length && k < thumbList.size(); k++) {
                images[k].setVisibility(View.VISIBLE);
                String imgUrl = thumbList.get(k);
                // Loads the medium-size variant of each URL, as derived by
                // StringUtils.extractMediumName. The Picasso tag groups all feed image requests so
                // they can be paused or cancelled together.
                RequestCreator req = ZenriVikApp.getInstance().getPicasso()
                        .load(StringUtils.extractMediumName(imgUrl))
                        .error(R.drawable.ic_error_loadingsmall)
                        .placeholder(R.drawable.pic_default_grey)
                        .centerCrop()
                        .tag("picasso_tag_feed");

                // Size follows the number of slots in the card, not the number of URLs: a card
                // with one slot uses the large single-image size.
                if (images.length == 1) {
                    req.resizeDimen(R.dimen.timeline_feed_image_one_width,
                            R.dimen.timeline_feed_image_one_height);
                } else {
                    req.resizeDimen(R.dimen.timeline_feed_image_3_width,
                            R.dimen.timeline_feed_image_3_height);
                }
                // Any URL containing ".gif" anywhere gets a GifTransformation. The transformation
                // is told whether the card has a single slot.
                if (imgUrl != null && imgUrl.contains(".gif")) {
                    req.transform(
                            new GifTransformation(context, images.length == 1))
                            .into(images[k]);
                } else {
                    req.into(images[k]);
                }
                images[k].setOnClickListener(timeLineClickListener);
            }
            // Hides slots past the URL count. For example, 4 URLs in a 9-slot card leave slots 4
            // to 8 gone.
            for (int l = thumbList.size(); l < images.length; l++) {
                images[l].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定用户信息
     */
    @Deprecated
    public static void bindFeedHeaderCompat(Context context, View feedHeader,
            Feed feed, boolean mRefer) {
        // Delegates with isRoot false, so no header tag is bound, and beforeTrim true, so the text
        // is clamped and the more button is managed.
        bindFeedHeader(context, feedHeader, feed, mRefer, false, true);
    }

    /**
     * 绑定用户信息
     */
    public static void bindFeedHeader(final Context context, View feedHeader,
            final Feed feed, boolean mRefer, boolean isRoot,
            boolean beforeTrim) {
        // Binds one feed's header: tag, send state, avatar, name, time, text and more button. Most
        // views are looked up by id and null-checked, so one method serves several header layouts.
        // Returns without touching any view when the feed or its user is null.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(feedHeader);
        if (feed == null || feed.getUser() == null) {
            return;
        }

        // 绑定tag
        if (isRoot && feed.getTags().size() > 0) {
            // Only root feeds show a tag, and only their first one. Tapping it runs that tag's own
            // onClick.
            TextView header_tag = ButterKnife.findById(feedHeader,
                    R.id.tv_feed_header_tag);
            header_tag.setText(feed.getTags().get(0).getContent());
            header_tag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openFeedTag(feed, context, v);
                }
            });
        } else {
            // Non-root feeds, and root feeds without tags, clear any text and listener left on the
            // tag view by an earlier bind.
            TextView header_tag = ButterKnife.findById(feedHeader,
                    R.id.tv_feed_header_tag);
            if (header_tag != null) {
                header_tag.setText("");
                header_tag.setOnClickListener(null);
            }
        }

        //设置发送进度条
        ProgressBar progress = (ProgressBar) feedHeader
                .findViewById(R.id.pb_send_in_progress);
        if (progress != null) {
            // The progress bar is visible only while the feed type is LOCAL_SENDING; any other
            // type hides it.
            if (Feed.FEED_TYPE.LOCAL_SENDING.equals(feed.getType())) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        }

        //设置发送失败按钮
        ImageView ivSendFail = (ImageView) feedHeader
                .findViewById(R.id.iv_send_fail);
        if (ivSendFail != null) {
            // A LOCAL_FAIL feed shows the failure icon. Tapping it opens the resend-or-delete
            // dialog, and other types hide the icon and drop its listener.
            if (Feed.FEED_TYPE.LOCAL_FAIL.equals(feed.getType())) {
                ivSendFail.setVisibility(View.VISIBLE);
                ivSendFail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showSendFailDialog(context, feed, v);
                    }
                });
            } else {
                ivSendFail.setVisibility(View.GONE);
                ivSendFail.setOnClickListener(null);
            }
        }

        // Avatar and name share the username listener. The text and the header itself share the
        // FeedCardClickListener built with mRefer.
        UsernameClickListener usernameClickListener = new UsernameClickListener(
                context, feed);

        FeedCardClickListener clickListener = new FeedCardClickListener(
                context, feed, mRefer);
        // 头像
        final ImageView avatarView = (ImageView) feedHeader
                .findViewById(R.id.iv_header_avatar);
        // When non-empty, the avatar URL stored in the local user table for the same uid wins over
        // the URL carried in the feed. The table is queried twice, once to test for the row and
        // once to read it. A feed user with no avatar URL falls through to the else branch.
        if (avatarView != null
                && !Strings.isNullOrEmpty(feed.getUser().getAvatar_url())) {
            String avatarSavedInDb = null;
            if (ZenriVikApp.getInstance().mDaoSession.getUserDao()
                    .queryBuilder()
                    .where(UserDao.Properties.Uid.eq(feed.getUser().getUid()))
                    .unique() != null) {
                avatarSavedInDb = ((User) ZenriVikApp.getInstance().mDaoSession
                        .getUserDao().queryBuilder()
                        .where(UserDao.Properties.Uid.eq(feed.getUser().getUid()))
                        .unique()).getAvatar_url();
            }
            Utility.loadResizedImage(context,
                    Strings.isNullOrEmpty(avatarSavedInDb) ? feed.getUser()
                            .getAvatar_url() : avatarSavedInDb,
                    R.dimen.timeline_avatar_width,
                    R.dimen.timeline_avatar_height,
                    R.drawable.mini_avatar, avatarView);
            avatarView.setOnClickListener(usernameClickListener);
        } else if (avatarView != null) {
            // Cancels any pending Picasso load into this view, so a late result cannot replace the
            // default picture set next.
            ZenriVikApp.getInstance().getPicasso().cancelRequest(avatarView);
            avatarView.setImageResource(R.drawable.mini_avatar);
            avatarView.setOnClickListener(null);
        }
        // 用户名
        TextView userName = (TextView) feedHeader
                .findViewById(R.id.tv_comment_username);
        if (userName != null) {
            userName.setText(feed.getUser().getName());
            userName.setOnClickListener(usernameClickListener);
        }
        // 时间
        TimeTextView timestamp = (TimeTextView) feedHeader
                .findViewById(R.id.tv_header_time);
        if (timestamp != null) {
            // getCreatedAt() is dereferenced directly, so feeds reaching this point need a
            // creation date.
            timestamp.setTime(feed.getCreatedAt().getTime());
        }

        // Looked up without a null check but used on both beforeTrim paths. Any layout with
        // tv_header_content needs this button.
        final FancyButton more = (FancyButton) ButterKnife.findById(feedHeader,
                R.id.fb_more_content);
        // 文本内容
        EllipsizingFeedTextView content = (EllipsizingFeedTextView) feedHeader
                .findViewById(R.id.tv_header_content);
        if (content != null) {
            // Start time for the timing log at the end of this block.
            long sysTime = System.currentTimeMillis();
            if (beforeTrim) {
                // Clamped mode allows 6 lines for reposts and 10 for originals. Unclamped mode has
                // no line limit and always hides the more button.
                content.setMaxLines(feed.isRepost() ? 6 : 10);
            } else {
                content.setMaxLines(Integer.MAX_VALUE);
                more.setVisibility(View.GONE);
                more.setOnClickListener(null);
            }
            // Text stays selectable, while taps on it go to the card click listener.
            content.setText(feed.getContent());
            content.setFocusableInTouchMode(false);
            content.setOnClickListener(clickListener);
            content.setTextIsSelectable(true);

            if (beforeTrim) {
                final GoToFeedDetailClickListener listener = new GoToFeedDetailClickListener(
                        context, feed, true, mRefer);
                // The listener keeps the more button in step whenever the ellipsis state changes
                // later. The check right after it applies the state the view reports at bind time.
                content.addEllipsizeListener(new EllipsizingFeedTextView.EllipsizeListener() {
                    @Override
                    public void ellipsizeStateChanged(boolean state) {
                        bindMoreButton(more, listener, state);
                    }
                });
                if (content.isEllipsized()) {
                    more.setVisibility(View.VISIBLE);
                    more.setOnClickListener(listener);
                } else {
                    more.setVisibility(View.GONE);
                    more.setOnClickListener(null);
                }
            }
            Timber.i("Setup EllipsizingFeedTextView----------------"
                    + (System.currentTimeMillis() - sysTime));
        }

        // A tap anywhere else on the header opens the same target as a tap on the text.
        feedHeader.setOnClickListener(clickListener);
    }

    /**
     * Uses the same tag the header shows: the first of the feed's tags. The caller only wires this
     * when that list is non-empty.
     */
    private static void openFeedTag(Feed feed, Context context,
            View v) {
        feed.getTags().get(0).onClick(context, v);
    }

    private static void showSendFailDialog(final Context context,
            final Feed feed, View v) {
        // Built on the app's previous activity rather than on the passed context. The context is
        // kept only for the resend path.
        AlertDialog.Builder dialog = new AlertDialog.Builder(ZenriVikApp
                .getInstance().getPreviousActivity());
        dialog.setTitle(ZenriVikApp.getInstance().getResources()
                .getString(R.string.dialog_tip));
        dialog.setMessage(ZenriVikApp.getInstance().getResources()
                .getString(R.string.dialog_send_feed_fail_title));
        dialog.setPositiveButton(
                ZenriVikApp
                        .getInstance()
                        .getResources()
                        .getString(R.string.dialog_send_feed_fail_repost),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        resendFeed(context, feed, dialog, which);
                    }
                });
        dialog.setNegativeButton(
                ZenriVikApp
                        .getInstance()
                        .getResources()
                        .getString(R.string.dialog_send_feed_fail_delete),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLocalFeed(feed, dialog, which);
                    }
                });
        dialog.create().show();
    }

    /**
     * Rebuilds a Statuses from the local feed through FeedDao and queues a new PostFeedJob. If the
     * conversion returns null, only a toast is shown and nothing here changes the feed.
     */
    private static void resendFeed(Context context, final Feed feed, DialogInterface dialogInterface, int which) {
        Statuses statuses = FeedDao.getInstance(context).feedToStatus(feed);
        if (statuses != null) {
            // As the editor hands them on: the tag as plain content (the job wraps it itself) and
            // an empty list of uploaded pictures.
            statuses.setTags(feed.getTags().isEmpty() ? null : feed.getTags().get(0).getContent());
            statuses.setPendingPhotoSet(new ArrayList<String>());
            mYoungJobManager
                    .addJob(new PostFeedJob(statuses));
        } else {
            ToastUtils.show(R.string.dialog_send_feed_fail_repost_fail);
        }
    }

    private static void deleteLocalFeed(Feed feed, DialogInterface dialogInterface, int which) {
        // Drops the feed from the app's seen set, then posts DelLocalStatusEvent so bus
        // subscribers can remove it, then dismisses the dialog.
        if (ZenriVikApp.feedsSeen.contains(feed)) {
            ZenriVikApp.feedsSeen.remove(feed);
        }
        ZenriVikApp.getInstance().mBus.post(new DelLocalStatusEvent(
                feed));
        dialogInterface.dismiss();
        // If the previous activity is a FeedDetailActivity, it is finished after the delete.
        if (ZenriVikApp.getInstance().getPreviousActivity() instanceof FeedDetailActivity) {
            ZenriVikApp.getInstance().getPreviousActivity()
                    .finish();
        }

    }

    /**
     * Shows the more button with the detail listener while the text is ellipsized, and hides it
     * with no listener otherwise.
     */
    private static void bindMoreButton(FancyButton button, GoToFeedDetailClickListener listener, boolean showMore) {
        if (showMore) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }
    }

    /**
     * 转发时绑定所引用的微薄的内容，原创时绑定位置信息
     */
    public static void bindRepostContent(final Context context,
            View repostContent, final Feed feed) {

        // Fills the quoted root block for a repost, or the location row for an original. The feed
        // must pass isValid(), otherwise checkArgument throws IllegalArgumentException.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(repostContent);
        Preconditions.checkNotNull(feed);

        Preconditions.checkArgument(feed.isValid());

        if (feed.getRoot() != null) {
            Timber.i(feed.getRoot().toString());
        }

        if (feed.isRepost()) {
            // A repost whose root is null is shown as a repost of a deleted feed.
            boolean isRootDeleted = false;
            if (feed.getRoot() == null) {
                Timber.i("isRootDeleted");
                isRootDeleted = true;
            }
            LinearLayout ll_root_content = (LinearLayout) repostContent
                    .findViewById(R.id.rl_content_with_repost);
            EllipsizingFeedTextView tv_root_content = (EllipsizingFeedTextView) repostContent
                    .findViewById(R.id.tv_header_repost_content);
            // The quoted root text is always limited to 4 lines, whatever beforeTrim is on the
            // header.
            tv_root_content.setMaxLines(4);

            // 源微薄的tag
            final TextView tvRootTag = ButterKnife.findById(repostContent,
                    R.id.tv_root_feed_tag);
            // On the first bind of this view, the text's layout top padding is saved in a view
            // tag. Later binds set the padding to 0 when no tag line is shown and restore the
            // saved value when it is, so the value survives being zeroed.
            if (repostContent.getTag(R.id.tv_header_repost_content) == null) {
                repostContent.setTag(R.id.tv_header_repost_content,
                        tv_root_content.getPaddingTop());
            }
            // The root tag line shows the root's first tag. Its click passes the tag view itself,
            // which is the same view as the clicked v.
            if (!isRootDeleted && feed.getRoot().getTags().size() > 0) {
                tvRootTag.setVisibility(View.VISIBLE);
                tvRootTag.setText(feed.getRoot().getTags().get(0).getContent());
                tvRootTag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openRootFeedTag(feed, context, tvRootTag, v);
                    }
                });
                tv_root_content.setPadding(
                        0,
                        (Integer) repostContent
                                .getTag(R.id.tv_header_repost_content), 0, 0);
            } else {
                tvRootTag.setVisibility(View.GONE);
                tv_root_content.setPadding(0, 0, 0, 0);
            }

            // Deleted root: placeholder text and no click target. Otherwise the root appears as
            // "@uid(name): content", and both the text and the block open the root feed with
            // mRefer false.
            if (isRootDeleted) {
                tv_root_content.setText(ZenriVikApp.getInstance().getString(
                        R.string.repost_root_is_null));
                tv_root_content.setOnClickListener(null);
                ll_root_content.setOnClickListener(null);
            } else {
                FeedCardClickListener listener = new FeedCardClickListener(
                        context, feed.getRoot(), false);

                tv_root_content.setText(formatFeedWithUser(feed.getRoot()));
                tv_root_content.setOnClickListener(listener);
                ll_root_content.setOnClickListener(listener);
            }
        } else {
            TextView tvLocation = (TextView) repostContent
                    .findViewById(R.id.tv_location);
            LinearLayout llLocation = (LinearLayout) repostContent
                    .findViewById(R.id.ll_timelime_feed_location);

            // Originals show the location row only when the POI string is non-empty.
            if (!Strings.isNullOrEmpty(feed.getPoi())) {
                llLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(feed.getPoi());
            } else {
                llLocation.setVisibility(View.GONE);
            }
        }
    }

    private static void openRootFeedTag(Feed feed, Context context,
            final TextView tvRootTag, View v) {
        feed.getRoot().getTags().get(0).onClick(context, tvRootTag);
    }

    public static FeedBaseCard createFeedCard(Context context, Feed feed,
            SHOW_TYPE showType) {
        // Defaults are isFromMainFeed true and isFromFeedDetail false. The next overload then
        // defaults beforeTrim to true.
        return createFeedCard(context, feed, showType, true, false);
    }

    public static FeedBaseCard createFeedCard(Context context, Feed feed,
            SHOW_TYPE showType, boolean isFromMainFeed, boolean isFromFeedDetail) {
        // Adds beforeTrim true, so text on these cards starts clamped.
        return createFeedCard(context, feed, showType, isFromMainFeed,
                isFromFeedDetail, true);
    }

    public static FeedBaseCard createFeedCard(Context context, Feed feed,
            SHOW_TYPE showType, boolean isFromMainFeed, boolean isFromFeedDetail,
            boolean beforeTrim) {
        // Returns null for a null feed. The three topic types skip picture counting and get topic
        // cards. Every card built here has its divider turned off.
        FeedBaseCard feedBaseCard = null;
        if (feed != null) {
            if (Feed.FEED_TYPE.TYPE_TOPIC_0.equals(feed.getType()) || Feed.FEED_TYPE.TYPE_TOPIC_1.equals(feed.getType())) {
                feedBaseCard = new TopicCard(context, feed, showType);
                feedBaseCard.setShowDivider(false);
            }
            else if (Feed.FEED_TYPE.TYPE_TOPIC_2.equals(feed.getType())) {
                feedBaseCard = new TopicCardMultiple(context, feed);
                feedBaseCard.setShowDivider(false);
            } else {
                // Counts pictures in the same order as bindFeedImages: local URIs first, then the
                // feed's own URLs, then the root's. A feed with local pictures also has its footer
                // forced to NO_BOTTOM_COMMENT_FAVOR, whatever showType was passed.
                int photos = 0;
                if (feed.hasLocalImg()) {
                    photos = feed.getLocalImgList().size();
                    showType = FeedCardUtils.SHOW_TYPE.NO_BOTTOM_COMMENT_FAVOR;
                } else {
                    ArrayList<String> images = null;
                    if (feed.getImage() != null
                            && feed.getImage().size() > 0) {
                        images = feed.getImage();
                        photos = images.size();
                    } else if (feed.getRoot() != null
                            && feed.getRoot().getImage() != null
                            && feed.getRoot().getImage().size() > 0) {
                        images = feed.getRoot().getImage();
                        photos = images.size();
                    }

                    if (feed.isRepost()) {
                        Timber.d("repostimage: " + images);
                    }
                }

                // Buckets are 0, 1, 2 to 3, 4 to 6, and 7 or more pictures, each with its own
                // layout. The int passed runs 5 to 9 for reposts and 0 to 4 for originals, in
                // bucket order. A repost whose root has 5 pictures gets the repost 6-image layout
                // and 8; an original with 2 gets the origin 3-image layout and 2.
                if (feed.isRepost()) {
                    switch (photos) {
                    case 0:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_repost_0_image_layout,
                                feed, 5, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 1:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_repost_1_image_layout,
                                feed, 6, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 2:
                    case 3:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_repost_3_image_layout,
                                feed, 7, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_repost_6_image_layout,
                                feed, 8, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    // 7张及以上
                    default:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_repost_9_image_layout,
                                feed, 9, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    }
                } else {
                    switch (photos) {
                    case 0:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_origin_0_image_layout,
                                feed, 0, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 1:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_origin_1_image_layout,
                                feed, 1, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 2:
                    case 3:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_origin_3_image_layout,
                                feed, 2, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_origin_6_image_layout,
                                feed, 3, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    // 7张及以上
                    default:
                        feedBaseCard = new FeedBaseCard(context,
                                R.layout.timeline_feed_origin_9_image_layout,
                                feed, 4, showType,
                                isFromMainFeed, isFromFeedDetail, beforeTrim);
                        break;
                    }
                }
                feedBaseCard.setShowDivider(false);
            }
        }
        return feedBaseCard;
    }

    /**
     * 创建点赞字符串
     */
    public static String buildFavorText(List<Favor> favors, Context context,
            final Feed feed) {
        // Returns "" for a null or empty list or a null feed. The sort is in place, so the
        // caller's list is reordered oldest first. Only the first PREVIEW_LIMIT entries are
        // joined: five favors give "@1(A), @2(B), @3(C)" from the three earliest. A null favor or
        // user among those entries makes the whole result "".
        if (favors != null && favors.size() > 0 && feed != null) {
            Collections.sort(favors, favorTimeOrder);

            int end = favors.size() > PREVIEW_LIMIT ? PREVIEW_LIMIT : favors
                    .size();
            String[] favored = new String[end];
            for (int i = 0; i < end; i++) {
                if (favors.get(i) == null || favors.get(i).getUser() == null)
                    return "";
                favored[i] = "@" + favors.get(i).getUser().getUid() + "("
                        + favors.get(i).getUser().getName() + ")";
            }

            StringBuilder favorStr = new StringBuilder();
            try {
                // Joiner rejects null elements with NullPointerException. If that is caught, the
                // empty builder yields "".
                favorStr.append(Joiner.on(", ").join(favored));
            } catch (NullPointerException e) {
                Timber.d(e, "null pointer in buildFavorStr");
            }
            return favorStr.toString();
        }
        return "";
    }

    /**
     * 底部的点赞、回复 评论
     */
    @DebugLog
    public static void bindFeedFooter(View footer, final Context context,
            Feed feed, SHOW_TYPE bottomLayoutNumber, final boolean isFromMainFeed) {
        // Binds the names row, up to three comment rows and the favor, comment and repost buttons.
        // The Statuses row loaded by feed id supplies repost and comment counts when it exists;
        // the favor count comes from the feed. fb_favor, fb_comment, fb_repost, rl_favor and
        // rl_comment must all exist in the footer layout.
        Statuses statuses = ZenriVikApp.getInstance().mDaoSession.getStatusesDao()
                .load(feed.getId());

        // Fallback for controls shown to non-approved accounts. When logged out, a tap opens the
        // login screen; when logged in, a tap only hides the current toast.
        final View.OnClickListener goToLoginActivity;
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            goToLoginActivity = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openLoginActivity(context, view);
                }
            };
        } else {
            goToLoginActivity = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideToast(v);
                }
            };
        }

        // 点赞布局控件
        TextView likes = (TextView) footer.findViewById(R.id.tv_likes);

        final FancyButton favorBtn = (FancyButton) footer
                .findViewById(R.id.fb_favor);
        List<Favor> preFavors = feed.getFollowingFavors();

        RelativeLayout flLikeAndComment = (RelativeLayout) footer
                .findViewById(R.id.rl_favor);
        RelativeLayout flComment = (RelativeLayout) footer
                .findViewById(R.id.rl_comment);
        RelativeLayout mLayout = (RelativeLayout) footer
                .findViewById(R.id.timeline_function_expand_card_layout);

        TextView favorCount = ButterKnife.findById(footer, R.id.tv_these_likes);

        // ALL shows everything. NO_COMMENT_FAVOR hides the favor and comment rows but keeps the
        // expand layout. NO_BOTTOM_COMMENT_FAVOR hides the rows and the expand layout, needs that
        // layout to exist, and returns before any button is bound.
        switch (bottomLayoutNumber) {
        case ALL:
            footer.setVisibility(View.VISIBLE);
            flLikeAndComment.setVisibility(View.VISIBLE);
            flComment.setVisibility(View.VISIBLE);
            if (mLayout != null) {
                mLayout.setVisibility(View.VISIBLE);
            }
            break;
        case NO_COMMENT_FAVOR:
            footer.setVisibility(View.VISIBLE);
            flLikeAndComment.setVisibility(View.GONE);
            flComment.setVisibility(View.GONE);
            if (mLayout != null) {
                mLayout.setVisibility(View.VISIBLE);
            }
            break;
        case NO_BOTTOM_COMMENT_FAVOR:
            flComment.setVisibility(View.GONE);
            flLikeAndComment.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            return;
        default:
            break;
        }

        // buildFavorText runs once to test and again to fill the text, and each run sorts the
        // feed's favor list in place. The names row appears only with ALL, and the total beside it
        // appears only above 3.
        if (Strings.isNullOrEmpty(buildFavorText(preFavors, context, feed))) {
            flLikeAndComment.setVisibility(View.GONE);
        } else {
            if (bottomLayoutNumber == SHOW_TYPE.ALL) {
                flLikeAndComment.setVisibility(View.VISIBLE);
                likes.setText(buildFavorText(preFavors, context, feed));
                bindFavorCount(context, feed.getFavorCount(), favorCount);
                flLikeAndComment.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openFeedDetail(feed, context, isFromMainFeed, v);
                        return;
                    }
                });
            }
        }

        // Three fixed comment rows. With more comments than rows, the extra ones are not shown
        // here.
        final RelativeLayout[] cmt_views = {
                (RelativeLayout) footer.findViewById(R.id.timeline_comment_item_1),
                (RelativeLayout) footer.findViewById(R.id.timeline_comment_item_2),
                (RelativeLayout) footer
                        .findViewById(R.id.timeline_comment_item_3) };

        if (feed.getFollowingComments() != null
                && feed.getFollowingComments().size() > 0
                && bottomLayoutNumber == SHOW_TYPE.ALL) {
            // Lists.reverse returns a reversed view of the feed's list, so the last stored comment
            // fills the first row.
            List<Feed> comments = Lists.reverse(feed.getFollowingComments());
            flComment.setVisibility(View.VISIBLE);
            int i = 0;
            for (; i < comments.size() && i < cmt_views.length; i++) {
                final int position = i;
                cmt_views[i].setVisibility(View.VISIBLE);
                // Each row reads "@uid(name): content", converted to half-width characters.
                // setNumOfNoAt gets 2 when the comment text starts with the reply_comment_tip
                // string, and 1 otherwise, including for empty text.
                final String pre = "@" + comments.get(i).getUser().getUid()
                        + "(" + comments.get(i).getUser().getName() + "): ";

                final String content = pre + comments.get(i).getContent();
                String coloredContent = StringUtils.toHalfWidth(content);
                TextView comment = (TextView) cmt_views[i]
                        .findViewById(R.id.tv_comment_content);
                ((FeedTextViewWithoutAt) comment)
                        .setNumOfNoAt(Strings.isNullOrEmpty(comments.get(i).getContent()) ? 1 : comments
                                .get(i)
                                .getContent()
                                .startsWith(
                                        ZenriVikApp.getInstance().getString(
                                                R.string.reply_comment_tip)) ? 2 : 1);
                comment.setText(coloredContent);
                if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                    comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on one's own comment do nothing. A non-null span_click_tag on
                            // the view is cleared and the tap ends there. Otherwise the comment is
                            // stored to the local DB and the reply editor opens with its JSON,
                            // true, and the parent feed's id.
                            if (!comments.get(position).getUser().getUid().equals(ZenriVikApp.getInstance().getCurrentUid())) {
                                if (v.getTag(R.string.span_click_tag) != null) {
                                    v.setTag(R.string.span_click_tag, null);
                                } else {
                                    FeedDao.getInstance(ZenriVikApp.getInstance()).storeSingleFeedToDb(comments.get(position), false);
                                    Intent intent = CommentWeiboActivity
                                            .createReplyIntentFromFeedJson(context,
                                                    ZenriVikApp.getInstance().getGson()
                                                            .toJson(comments.get(position)),
                                                    true, feed.getId());
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    comment.setOnClickListener(goToLoginActivity);
                }
            }
            for (int j = comments.size(); j < cmt_views.length; j++) {
                cmt_views[j].setVisibility(View.GONE);
            }
            TextView moreComment = (TextView) footer
                    .findViewById(R.id.tv_more_comment);
            // The more-comments label appears when the count is over 3; for example, 12 gives
            // more_comment formatted with "12". Its listener is set either way and opens the
            // detail screen through openFeedDetailComments.
            if (feed.getCommentCount() > 3) {
                moreComment.setVisibility(View.VISIBLE);
                moreComment.setText(String.format(
                        context.getString(R.string.more_comment),
                        String.valueOf(feed.getCommentCount())));
            } else {
                moreComment.setVisibility(View.GONE);
            }
            moreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFeedDetailComments(feed, context, isFromMainFeed, v);
                }
            });
        } else {
            flComment.setVisibility(View.GONE);
        }

        // 点赞、回复、转发按钮的点击事件
        final View.OnClickListener favorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(R.string.warn_network_unstable);
                    return;
                }

                // 各项评论事件
                switch (v.getId()) {
                case R.id.fb_favor:
                    // 未点赞
                    if (!feed.isFavored()) {
                        // Favoring sends the request and then updates the model and button at
                        // once, without waiting for a reply. The new count is the button text plus
                        // one, so "12" becomes 13, which means the text must parse as an integer.
                        // Valid data is posted on the bus as FavorStatusDoneEvent(true, data).
                        mStatusService.getStatusById(
                                feed.getId(),
                                new BaseCallback<Statuses>(
                                        FavorStatusDoneEvent.class) {

                                    @Override
                                    public void handleValidData(Statuses data) {
                                        ZenriVikApp
                                                .getInstance().mBus
                                                .post(new FavorStatusDoneEvent(
                                                        true,
                                                        data));

                                    }

                                    @Override
                                    public boolean handleNetError(
                                            NetError error) {
                                        // Error code 20422 undoes the immediate favor: the count
                                        // goes back to the button text minus one, colors and icon
                                        // reset, and every favor by the current uid is removed.
                                        // Other errors leave the favored state in place.
                                        if (error.getError_code().equals(
                                                new Integer(20422))) {
                                            feed.setFavorCount((Integer
                                                    .valueOf(favorBtn.getText()
                                                            .toString()) - 1));
                                            feed.setFavored(false);

                                            favorBtn.setText(String.valueOf(feed
                                                    .getFavorCount()));
                                            favorBtn.setTextColor(grayTextColor);
                                            favorBtn
                                                    .setBackgroundColor(lightBackgroundColor);
                                            favorBtn
                                                    .setIconResource(R.drawable.feed_card_zan_click);

                                            List<Favor> favors = feed
                                                    .getFollowingFavors();
                                            if (favors != null) {
                                                Iterator<Favor> iter = feed
                                                        .getFollowingFavors()
                                                        .iterator();
                                                while (iter.hasNext()) {
                                                    Favor cc = iter.next();
                                                    if (cc
                                                            .getUser()
                                                            .getUid()
                                                            .equals(ZenriVikApp
                                                                    .getInstance()
                                                                    .getCurrentUid())) {
                                                        iter.remove();
                                                    }
                                                }

                                                feed.setFollowingFavors(favors);
                                            } else {
                                                ArrayList<Favor> favors1 = new ArrayList<>();
                                                feed.setFollowingFavors(favors1);
                                            }
                                        }
                                        return false;
                                    }
                                });
                        // set favor UI
                        feed.setFavorCount((Integer.valueOf(favorBtn.getText()
                                .toString()) + 1));
                        feed.setFavored(true);
                        favorBtn.setText(String.valueOf(feed.getFavorCount()));
                        favorBtn.setTextColor(whiteColor);
                        favorBtn.setBackgroundColor(highlightColor);
                        favorBtn.setIconResource(R.drawable.zan);

                        // Local favor record for the current user, dated now, appended so the
                        // names row below can include it at once.
                        Favor newFavor = new Favor(1L, 0, feed.getId(), feed
                                .getUser().getUid(),
                                ZenriVikApp.getInstance().getCurrentUid(),
                                ZenriVikApp.getInstance()
                                        .getCurrentUser(), new Date());
                        if (feed.getFollowingFavors() != null) {
                            List<Favor> favors = feed.getFollowingFavors();
                            favors.add(newFavor);
                            feed.setFollowingFavors(favors);
                        } else {
                            List<Favor> favors = new ArrayList<>();
                            favors.add(newFavor);
                            feed.setFollowingFavors(favors);
                        }
                    }
                    // 已点赞，取消点赞
                    else {
                        // Unfavoring posts UnfavorStatusEvent with the feed id, decrements from
                        // the button text, and removes every favor whose user uid equals the
                        // current uid.
                        ZenriVikApp.getInstance().mBus
                                .post(new UnfavorStatusEvent(feed.getId()));

                        // set unfavor UI
                        feed.setFavorCount((Integer.valueOf(favorBtn.getText()
                                .toString()) - 1));
                        feed.setFavored(false);
                        favorBtn.setText(String.valueOf(feed.getFavorCount()));
                        favorBtn.setBackgroundColor(lightBackgroundColor);
                        favorBtn.setTextColor(grayTextColor);
                        favorBtn.setIconResource(R.drawable.feed_card_zan_click);

                        List<Favor> favors = feed.getFollowingFavors();
                        if (favors != null) {
                            Iterator<Favor> iter = feed.getFollowingFavors()
                                    .iterator();
                            while (iter.hasNext()) {
                                Favor cc = iter.next();
                                if (cc.getUser().getUid()
                                        .equals(ZenriVikApp.getInstance()
                                                .getCurrentUid())) {
                                    iter.remove();
                                }
                            }
                            feed.setFollowingFavors(favors);
                        } else {
                            ArrayList<Favor> favors1 = new ArrayList<Favor>();
                            feed.setFollowingFavors(favors1);
                        }
                    }
                    // Debug log of each remaining favor's user name and id after the change.
                    if (feed.getFollowingFavors() != null) {
                        for (Favor f : feed.getFollowingFavors()) {
                            Timber.d(f.getUser().getName() + "  "
                                    + f.getId());
                        }
                    }

                    // Refreshes the names row from the changed list: hidden when empty, otherwise
                    // shown only for ALL. buildFavorText re-sorts oldest first, so the user's new
                    // favor appears only when the list holds at most three favors.
                    if (feed.getFollowingFavors() == null
                            || feed.getFollowingFavors().size() < 1) {
                        Timber.d("gone favor");
                        likes.setText("");
                        flLikeAndComment.setVisibility(View.GONE);
                    } else {
                        if (bottomLayoutNumber == SHOW_TYPE.ALL) {
                            flLikeAndComment.setVisibility(View.VISIBLE);
                            likes.setText(buildFavorText(
                                    feed.getFollowingFavors(), context, feed));
                        }
                    }
                    break;
                // 回复
                case R.id.fb_comment:
                    // The comment and repost editors both receive the whole feed as Gson JSON.
                    Intent intent = CommentWeiboActivity
                            .createIntentFromFeedJson(context,
                                    ZenriVikApp.getInstance().getGson()
                                            .toJson(feed));
                    context.startActivity(intent);
                    break;
                // 转发
                case R.id.fb_repost:
                    Intent repostintent = RepostWeiboActivity
                            .createIntentFromJson(context,
                                    ZenriVikApp.getInstance().getGson()
                                            .toJson(feed));
                    context.startActivity(repostintent);
                    break;
                }
            }
        };

        // 转发按钮
        FancyButton repost = (FancyButton) footer
                .findViewById(R.id.fb_repost);
        // favorListener is attached only for APPROVED accounts; any other status gets
        // goToLoginActivity.
        if (repost != null) {
            if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                repost.setOnClickListener(favorListener);
            } else {
                repost.setOnClickListener(goToLoginActivity);
            }
        }
        repost.setText(String.valueOf(((statuses != null) ? statuses
                .getRepost_count() : feed.getRepostCount())));

        // 设置点赞按钮的文本属性
        favorBtn.setText(String.valueOf(((feed != null) ? feed.getFavorCount()
                : statuses.getFavor_count())));
        // Colors and icon follow feed.isFavored(): highlight color, white text and the zan icon,
        // or light background, gray text and feed_card_zan_click. The tap handler switches between
        // these same two looks.
        if (favorBtn != null) {
            if (feed.isFavored()) {
                favorBtn.setBackgroundColor(highlightColor);
                favorBtn.setTextColor(whiteColor);
                favorBtn.setIconResource(R.drawable.zan);
            } else {
                favorBtn.setBackgroundColor(lightBackgroundColor);
                favorBtn.setIconResource(R.drawable.feed_card_zan_click);
                favorBtn.setTextColor(grayTextColor);
            }

            if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                favorBtn.setOnClickListener(favorListener);
            } else {
                favorBtn.setOnClickListener(goToLoginActivity);
            }
        }
        FancyButton backComment = (FancyButton) footer
                .findViewById(R.id.fb_comment);
        backComment
                .setText(String.valueOf((statuses != null) ? statuses
                        .getComment_count() : feed.getCommentCount()));
        if (backComment != null) {
            if (Account.APPROVED.equals(ZenriVikApp.getInstance().getApprovalStatus())) {
                // In the main screen the comment is typed in its chat bar; elsewhere in the editor.
                backComment.setOnClickListener(context instanceof MainActivity ? new CommentClickListener(feed) : favorListener);
            } else {
                backComment.setOnClickListener(goToLoginActivity);
            }
        }
        // Any count bound as the text "null" is replaced by "0". This also keeps the favor
        // button's text parseable by Integer.valueOf in the tap handler.
        if (TextUtils.equals("null", favorBtn.getText()))
            favorBtn.setText("0");
        if (TextUtils.equals("null", backComment.getText()))
            backComment.setText("0");
        if (TextUtils.equals("null", repost.getText()))
            repost.setText("0");
    }

    /**
     * Starts YouNeedLoginActivity from the given context.
     */
    static void openLoginActivity(Context context, View view) {
        Intent intent = new Intent(context,
                YouNeedLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Calls ToastUtils.hide with null; the clicked view plays no part.
     */
    private static void hideToast(View view) {
        ToastUtils.hide(null);
    }

    static void openFeedDetail(Feed feed, Context context,
            boolean isFromMainFeed, View v) {

        // Does nothing for a feed with no id or an id of 0 or less. Logged-out users are sent to
        // the login screen. Otherwise the feed travels as Gson JSON with index 0, where
        // openFeedDetailComments passes 1.
        if (feed.getId() == null || feed.getId() <= 0) {
            return;
        }
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            Intent intent1 = new Intent(context,
                    YouNeedLoginActivity.class);
            context.startActivity(intent1);
            return;
        }
        String json = ZenriVikApp.getInstance().getGson().toJson(feed, Feed.class);
        Intent intent = FeedDetailActivity.createIntent(context,
                feed.getId(), 0, json, isFromMainFeed);
        context.startActivity(intent);

        return;
    }

    static void openFeedDetailComments(Feed feed,
            Context context, boolean isFromMainFeed, View v) {
        // Same checks and JSON hand-off as openFeedDetail; only the index 1 differs.
        if (feed.getId() == null || feed.getId() <= 0) {
            return;
        }
        if (!ZenriVikApp.getInstance().isLoggedIn()) {
            Intent intent1 = new Intent(context,
                    YouNeedLoginActivity.class);
            context.startActivity(intent1);
            return;
        }
        String json = ZenriVikApp.getInstance().getGson().toJson(feed, Feed.class);
        Intent intent = FeedDetailActivity.createIntent(context,
                feed.getId(), 1, json, isFromMainFeed);
        context.startActivity(intent);

        return;
    }

    /**
     * 点赞数超过3时显示点赞总数
     */
    private static void bindFavorCount(Context context, int favorNumber,
            TextView favor) {
        // Shows the total only above 3; for example, 7 gives more_favors formatted with "7". Three
        // or fewer hides it.
        if (favorNumber > 3) {
            favor.setVisibility(View.VISIBLE);
            favor.setText(String.format(context.getResources().getString(
                    R.string.more_favors), String.valueOf(favorNumber)));
        } else {
            favor.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public static void bindFeedTags(View header,
            final Context context,
            final Feed feed, boolean showTags) {
        // Reposts are skipped entirely. Originals get their full tag list, or null when showTags
        // is false.
        if (!feed.isRepost()) {
            TagsTextView tagsTv = ButterKnife.findById(header,
                    R.id.tv_feed_tagsview);
            if (showTags) {
                tagsTv.setTags(feed.getTags());
            } else {
                tagsTv.setTags(null);
            }
        }
    }

        /**
         * Newest first. When both feeds have a non-null type below TYPE_TOPIC_0, the higher id
         * sorts first, so ids 7 and 9 order as 9, 7. If either is a topic type or has no type, the
         * later creation date sorts first.
         */
        public static final Comparator<FeedBaseCard> cardTimeOrder = new Comparator() {

            public int compare(Object object, Object object1) {
                return compareCards((FeedBaseCard) object,
                        (FeedBaseCard) object1);
            }

            public int compareCards(FeedBaseCard card1, FeedBaseCard card2) {
                if (card1.getFeed().getType() != null && card1.getFeed().getType() < Feed.FEED_TYPE.TYPE_TOPIC_0 && card2.getFeed().getType() != null && card2.getFeed().getType() < Feed.FEED_TYPE.TYPE_TOPIC_0) {
                    return (card2.getFeed().getId()).compareTo(card1.getFeed().getId());
                } else {
                    return card2.getFeed().getCreatedAt().compareTo(card1.getFeed().getCreatedAt());
                }
            }
        };

            /**
             * Highest score first. Cards with a score come before cards without one, and two
             * scoreless cards compare equal. Scores 2, null and 5 sort as 5, 2, null.
             */
            public static final Comparator<FeedBaseCard> cardScoreOrder = new Comparator() {

            public int compare(Object object, Object object1) {
                return compareScores((FeedBaseCard) object,
                        (FeedBaseCard) object1);
            }

            public int compareScores(FeedBaseCard card1, FeedBaseCard card2) {
                boolean has1 = card1 != null && card1.getFeed() != null && card1.getFeed().getScore() != null;
                boolean has2 = card2 != null && card2.getFeed() != null && card2.getFeed().getScore() != null;
                if (!has1 || !has2) {
                    return has1 ? -1 : (has2 ? 1 : 0);
                } else {
                    return card1.getFeed().getScore().compareTo(card2.getFeed().getScore())*-1;
                }
            }
        };

    /**
     * Oldest favor first by created_at, so buildFavorText previews the earliest favors. Both dates
     * must be non-null.
     */
    public static final Comparator<Favor> favorTimeOrder = new Comparator() {

        public int compare(Object object, Object object1) {
            return compareFavors((Favor) object,
                    (Favor) object1);
        }

        public int compareFavors(Favor favor1, Favor favor2) {
            return (favor1.getCreated_at()).compareTo(favor2.getCreated_at());
        }
    };

    /**
     * Footer modes read by bindFeedFooter. createFeedCard forces NO_BOTTOM_COMMENT_FAVOR for feeds
     * with local pictures.
     */
    public static enum SHOW_TYPE {
            ALL,
            NO_COMMENT_FAVOR,
            NO_BOTTOM_COMMENT_FAVOR,
            ;
    }
}
