/*
 * Builds and posts the app's status-bar notifications for chat, meet, feed, invitation, follower
 * and account-check events. Each public show method makes an Intent for the screen a tap should
 * open, wraps it in a PendingIntent, and posts a notification. The title and text come from string
 * resources or the event, and newBuilder supplies the shared sound, vibration, light and icon
 * settings. The notification id chosen decides replacement: a new notification with an id already
 * showing replaces that one. showTestNotification instead builds a raw Notification and gives each
 * call a fresh id from a static counter.
 */
package com.zenrivik.client.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.zenrivik.client.activity.StartActivity;
import com.zenrivik.client.activity.chat.ChattingActivity;
import com.zenrivik.client.activity.discover.mestrymeet.MeetChattingActivity;
import com.zenrivik.client.activity.friends.FriendListActivity;
import com.zenrivik.client.activity.invite.InviteActivity;
import com.zenrivik.client.activity.message.MessageActivity;
import com.zenrivik.client.activity.userhome.UserHomeActivity;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.net.event.receiver.NewFollowEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMeetMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;
import com.zenrivik.client.utils.receiver.XGCustom;
import com.zenrivik.client.view.FeedContentHandler;

/**
 * Notification工具
 */
public class NotificationUtils
{
	/**
	 * Chat, meet and default notifications all use id 0, so any one of them replaces whichever of
	 * the three is showing and the user sees at most one of them.
	 */
	public static final int chatNotificationId = 0; // chat的notifcation id
	public static final int meetNotificationId = 0; // meet的notifcation id
	public static final int defaultNotificationId = 0;
	/**
	 * Feed and invitation get their own ids 1 and 2, while follow and mystery share 3 and replace
	 * each other.
	 */
	public static final int feedNotificationId = 1; // feed的notifcation id
	public static final int invitationNotificationId = 2; // 受邀被接受提醒的notifcation id
	public static final int followNotificationId = 3; // 新关注通知的notifcation id
	public static final int mysteryNotificationId = 3; // 神秘计划前通知的notifcation id
	/**
	 * Small icon set on every notification built by newBuilder.
	 */
	public static final int appIconRes = R.drawable.ic_logo_transparent_bg;
	
	/**
	 * Opens ChattingActivity for the sender, passing the sender's name, the current user's uid and
	 * the sender's uid as arguments; the title is the sender's name and the text is the message
	 * content.
	 */
	public static void showChatMessage(Context context, ReceiveNewMsgEvent message)
	{
		Bundle bundle = ChattingActivity.newArguments(true, message.getName(),
				ZenriVikApp.getInstance().getCurrentUid(), message.getUid());
		Intent intent = new Intent(context, ChattingActivity.class);
		intent.putExtras(bundle);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses an existing PendingIntent for the same
		// activity and replaces its extras, so a tap opens the chat of the newest sender.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(chatNotificationId, newBuilder(context)
				.setContentTitle(message.getName())
				.setContentText(message.getContent())
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Posts a meet message under the meet id; the activity arguments carry an empty name and peer
	 * uid 0 rather than anything from the event, and only the content comes from the message.
	 */
	public static void showMeetMessage(Context context, ReceiveNewMeetMsgEvent message)
	{
		Bundle bundle = MeetChattingActivity.buildArguments(true, "",
				ZenriVikApp.getInstance().getCurrentUid(), 0l);
		Intent intent = new Intent(context, MeetChattingActivity.class);
		intent.putExtras(bundle);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(meetNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_notify_name))
				.setContentText(message.getContent())
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Reports an account review outcome; the tap opens StartActivity, with the same argument
	 * bundle the meet notifications use as extras.
	 */
	public static void showAccountCheckResult(Context context, Integer result)
	{
		Bundle bundle = MeetChattingActivity.buildArguments(true, "",
				ZenriVikApp.getInstance().getCurrentUid(), 0l);
		Intent intent = new Intent(context, StartActivity.class);
		intent.putExtras(bundle);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Only the APPROVED and DENIED values produce text; any other result, null included,
		// returns before anything is posted.
		String content = "";
		if (XGCustom.ACCOUNT_CHECK_RESULT.APPROVED.equals(result))
		{
			content = context.getString(R.string.account_check_sucess);
		}
		else if (XGCustom.ACCOUNT_CHECK_RESULT.DENIED.equals(result))
		{
			content = context.getString(R.string.account_check_fail);
		}
		else
		{
			return;
		}
		
		notificationManager.notify(defaultNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.notify_name))
				.setContentText(content)
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Tells the user a meet succeeded and opens the meet chat with the same arguments (empty name,
	 * uid 0) as showMeetMessage.
	 */
	public static void showMeetSuccess(Context context)
	{
		Bundle bundle = MeetChattingActivity.buildArguments(true, "",
				ZenriVikApp.getInstance().getCurrentUid(), 0l);
		Intent intent = new Intent(context, MeetChattingActivity.class);
		intent.putExtras(bundle);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String content = context.getString(R.string.meet_sucess_notify_name);
		notificationManager.notify(meetNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_notify_name))
				.setContentText(content)
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Match failure notice; the tap opens StartActivity with no extras.
	 */
	public static void showMeetMatchFail(Context context)
	{
		Intent intent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String content = context.getString(R.string.dialog_meet_match_fail_msg);
		notificationManager.notify(meetNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_notify_name))
				.setContentText(content)
				.setContentIntent(contentIntent).build());
	}
	
	public static void showMeetMatchedUser(Context context, Long uid)
	{
		// Posts nothing unless uid is non-null and positive; for 42 the tap opens UserHomeActivity
		// with extra_uid set to 42 as a Long extra.
		if (uid != null && uid > 0)
		{
			Intent intent = new Intent(context, UserHomeActivity.class);
			intent.putExtra("extra_uid", uid);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			String content = context.getString(R.string.meet_sucess_notify_msg);
			notificationManager.notify(meetNotificationId, newBuilder(context)
					.setContentTitle(context.getString(R.string.meet_sucess_notify_name))
					.setContentText(content)
					.setContentIntent(contentIntent).build());
		}
	}
	
	/**
	 * Meet failure and give-up (below) share the same title and differ only in the message text,
	 * and both open StartActivity.
	 */
	public static void showMeetFail(Context context)
	{
		Intent intent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String content = context.getString(R.string.meet_fail_notify_msg);
		notificationManager.notify(meetNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_fail_notify_name))
				.setContentText(content)
				.setContentIntent(contentIntent).build());
	}
	
	public static void showMeetGiveUp(Context context)
	{
		Intent intent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String content = context.getString(R.string.meet_giveup_notify_msg);
		notificationManager.notify(meetNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_fail_notify_name))
				.setContentText(content)
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Announces the start of the mystery plan with a fixed title and text from resources; the tap
	 * opens StartActivity.
	 */
	public static void showMysteryStart(Context context)
	{
		Intent intent = new Intent(context, StartActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(mysteryNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.meet_mystery_start_title))
				.setContentText(context.getString(R.string.meet_mystery_start_content))
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Opens MessageActivity with the unread count carried in the event's XGCustom payload; posting
	 * under the feed id makes each feed message replace the previous one.
	 */
	public static void showFeedMessage(Context context, ReceiveNewFeedMsgEvent message)
	{
		Intent intent = MessageActivity.newIntent(context,
				message.getXGCustom().getUnRead(), true);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The text shown is the content after FeedContentHandler.convertAtToStr, not the raw
		// message content.
		String atUserString = FeedContentHandler.convertAtToStr(message.getContent(), false, 0);
		notificationManager.notify(feedNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(atUserString)
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Opens InviteActivity with argument 1 and shows the event content under a fixed resource
	 * title.
	 */
	public static void showInvitationUsed(Context context, InvitationUsedEvent message)
	{
		Intent intent = InviteActivity.newIntent(context, 1);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(invitationNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.invite_invitation_used_notify_title))
				.setContentText(message.getContent())
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * Opens FriendListActivity for the current user with the given arguments and shows the event
	 * content under the new-follower title.
	 */
	public static void showNewFollower(Context context, NewFollowEvent message)
	{
		Intent intent = FriendListActivity.createIntent(context, ZenriVikApp.getInstance().getCurrentUid(),
				1, 0, true);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(followNotificationId, newBuilder(context)
				.setContentTitle(context.getString(R.string.notify_new_follower))
				.setContentText(message.getContent())
				.setContentIntent(contentIntent).build());
	}
	
	/**
	 * builder of notification
	 */
	private static NotificationCompat.Builder newBuilder(Context context)
	{
		// A null context yields a null builder; every caller has already called
		// context.getSystemService by this point, so none of them reaches this branch.
		if (null == context)
			return null;
		
		// Every notification gets the default notification sound, a vibration pattern of 500 ms
		// wait then 500 ms on, done twice, a blue light blinking 500 ms on and 500 ms off, and
		// auto-cancel on tap.
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		// 点击跳转之后是否自行消失
		return new NotificationCompat.Builder(context)
				.setSmallIcon(appIconRes)
				.setSound(defaultSoundUri)
				.setVibrate(new long[]
				{500, 500, 500, 500})
				.setLights(Color.BLUE, 500, 500)
				.setAutoCancel(true)
				;
	}
	
	/**
	 * 测试性代码。实际应用应该封装成一个工具类
	 */
	static int notificationCounter = 1;
	
	/**
	 * Builds a Notification with the deprecated field-based API; a tap opens the system Settings
	 * screen.
	 */
	public static void showTestNotification(Context context)
	{
		@SuppressWarnings("deprecation")
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		// tickerText是程序运行时状态栏上显示的文字。
		notification.tickerText = "NotificationTest"; // ticker文本
		
		// The timestamp is now; the default sound is OR-ed into defaults, but flags is then
		// assigned outright, which leaves FLAG_INSISTENT as its only flag.
		notification.when = System.currentTimeMillis();
		// 系统默认声音
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 声音一直持续到用户响应为止
		notification.flags = Notification.FLAG_INSISTENT;
		
		String title = "通知类型：默认View";
		String text = "一般般哟。。。。";
		PendingIntent contentIntent = PendingIntent.getActivity(
				context,
				0,
				new Intent(android.provider.Settings.ACTION_SETTINGS),
				0);
		// setLatestEventInfo fills in the title, text and tap target in one call.
		notification.setLatestEventInfo(context, title, text, contentIntent);
		// 把Notification传递给NotificationManager
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each call posts under a new id, 1 on the first call, then 2, 3 and so on, so test
		// notifications stack up rather than replace each other; these ids overlap the feed,
		// invitation and follow ids above.
		notificationManager.notify(notificationCounter++, notification);
	}
}
