package com.zenrivik.client.activity.chat;

import android.os.SystemClock;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.net.event.message.UserMsgTimeLineEvent;

import timber.log.Timber;

/**
 * Polling task: asks for messages newer than the last one shown, then posts itself again 6 seconds
 * later.
 */
class ChattingActivity$2 implements Runnable {

	public void run() {
		Timber.i((new StringBuilder("startPullNewMsg")).append(activity.pullPaused).toString());
		// Returns without posting again, which ends the chain once paused.
		if (activity.pullPaused) {
			return;
		} else {
			// get last msg;
			if (activity.adapter != null && activity.adapter.getCount() > 0) {
				Message message = activity.adapter
						.getMessageAt(activity.adapter.getCount() - 1);
				Timber.i((new StringBuilder("startPullNewMsg lastMsg: "))
						.append(message).toString());
				// Without a positive id and a timestamp there is no anchor, so this round sends
				// nothing but is still rescheduled.
				if (message != null && message.getId() != null
						&& message.getId().longValue() > 0L
						&& message.getCreated_at() != null) {
					Timber.i((new StringBuilder("startPullNewMsg post: "))
							.append(message.getCreated_at().getTime())
							.toString());
					Timber.i((new StringBuilder("startPullNewMsg post: "))
							.append(message.getId()).toString());
					// Pageflag 2 appends newer messages; the page size of 10 equals PAGE_SIZE.
					activity.mBus
							.post(new UserMsgTimeLineEvent(
									activity.counterPartUid,
									2,
									message.getCreated_at().getTime(),
									message.getId().longValue(), 10));
				}
			}
		}
		// Uses the uptime clock, so 6000 ms means 6 seconds after this run, with deep sleep not
		// counted.
		long nextTime = 6000L + SystemClock.uptimeMillis();
		if (activity.handler != null)
			activity.handler.postAtTime(activity.pullNewMsgTask, nextTime);
		return;
	}

	final ChattingActivity activity;

	ChattingActivity$2(ChattingActivity chattingactivity) {
		activity = chattingactivity;
	}
}
