/*
 * Receives callbacks from the Tencent XG push SDK, most of which only log. onTextMessage turns a
 * pushed text message into a local broadcast. It parses the message's custom content JSON into
 * XGCustom to learn the type, then tests the type predicates in a fixed order, and the first match
 * decides the action. Depending on the type, the event is built from the text content, from
 * XGCustom, or by parsing the same JSON again into a type-specific event class with the app's
 * Gson. Each broadcast goes to XGLocalReceiver with the payload under EXTRA_EVENT, and a type
 * matching no predicate sends nothing.
 */
package com.zenrivik.client.utils.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.net.event.receiver.InvitationUsedEvent;
import com.zenrivik.client.net.event.receiver.NewFollowEvent;
import com.zenrivik.client.net.event.receiver.ReceiveMeetMatchResultEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewFeedMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMeetMsgEvent;
import com.zenrivik.client.net.event.receiver.ReceiveNewMsgEvent;

import timber.log.Timber;

public class XGRemoteReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        String text = "onRegisterResult:" + xgPushRegisterResult;
        Timber.d(text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        String text = "onUnregisterResult:" + errorCode;
        Timber.d(text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        String text = "onSetTagResult:" + tagName;
        Timber.d(text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        String text = "onDeleteTagResult:" + tagName;
        Timber.d(text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        try {
            Timber.i("onTextMessage-->xgPushTextMessage:" + xgPushTextMessage);
            Log.i("XGRemoteReceiver", "onTextMessage-->xgPushTextMessage:" + xgPushTextMessage);

            // The custom content is the JSON that carries type and the other fields; getContent is
            // the text body that some events take.
            String sr = xgPushTextMessage.getCustomContent();
            String content = xgPushTextMessage.getContent();
            // A null JSON string makes Gson return null, which skips every branch; malformed JSON
            // throws, and the outer catch logs it.
            XGCustom xgCustom = new Gson().fromJson(sr, XGCustom.class);

            if (xgCustom != null) {
                // Tested first, so a comment, at or favor type always takes the feed path.
                if (xgCustom.isFeedMessage()) {
                    ReceiveNewFeedMsgEvent event = new ReceiveNewFeedMsgEvent(xgCustom, content);
                    Intent intent = new Intent(XGLocalReceiver.ACTION_NEW_FEED_MSG);
                    // Limiting the broadcast to this app's package keeps other apps from receiving
                    // the event.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, event);
                    context.sendBroadcast(intent);
                } else if (xgCustom.isMessage()) {

                    // A parse failure leaves event null, but the broadcast is still sent;
                    // XGLocalReceiver's NEW_MSG branch skips a null event.
                    ReceiveNewMsgEvent event = null;
                    try {
                        if (sr != null) {
                            // Parses the whole custom JSON a second time into the message event,
                            // then adds the text body, which the JSON does not carry.
                            event = ZenriVikApp.getInstance().getGson().fromJson(sr, ReceiveNewMsgEvent.class);
                            if (event != null) {
                                event.setContent(content);
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, "onTextMessage: failed to parse push content");
                    }
                    Intent intent = new Intent(XGLocalReceiver.ACTION_NEW_MSG);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, event);
                    context.sendBroadcast(intent);
                }
                else if (xgCustom.isInvitationUsed()) {
                    Intent intent = new Intent(XGLocalReceiver.ACTION_INVITATION_USED);
                    intent.setPackage(context.getPackageName());
                    // The invitation event is built from the text body alone; the follow event
                    // below also takes the parsed XGCustom.
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, new InvitationUsedEvent(content));
                    context.sendBroadcast(intent);
                } else if (xgCustom.isNewFollow()) {
                    Intent intent = new Intent(XGLocalReceiver.ACTION_NEW_FOLLOW);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, new NewFollowEvent(xgCustom, content));
                    context.sendBroadcast(intent);
                }

                else if (xgCustom.isMeetMessage()) {
                    Timber.i("isMeetMessage: " + "customSTr:  " + sr);
                    // Follows the same pattern as the chat message: parse the custom JSON again,
                    // attach the content, and broadcast even if parsing failed, leaving the null
                    // check to XGLocalReceiver.
                    ReceiveNewMeetMsgEvent event = null;
                    try {
                        if (sr != null) {
                            event = ZenriVikApp.getInstance().getGson().fromJson(sr, ReceiveNewMeetMsgEvent.class);
                            if (event != null) {
                                event.setContent(content);
                                Timber.i("event.setContent: " + event.getContent());
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, "onTextMessage: failed to parse push content");
                    }
                    Intent intent = new Intent(XGLocalReceiver.ACTION_NEW_MEET_MSG);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, event);
                    context.sendBroadcast(intent);
                    Timber.i("sendBroadcast: " + intent.getAction());
                }
                else if (xgCustom.isMeetGiveUp())
                {
                    //推送的 meet_give_up 消息：对方已取消邂逅
                    Timber.i("isMeetGiveUp");
                    // Carries no extra; XGLocalReceiver needs only the action for a give-up.
                    Intent intent = new Intent(XGLocalReceiver.ACTION_MEET_GIVE_UP_MSG);
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
                else if (xgCustom.isMeetMatchResult())
                {
                    Timber.i("isMeetMatchResult");
                    // The match result event gets no content; its err_code and err_msg come from
                    // the custom JSON alone.
                    ReceiveMeetMatchResultEvent event = null;
                    try {
                        if (sr != null) {
                            event = ZenriVikApp.getInstance().getGson().fromJson(sr, ReceiveMeetMatchResultEvent.class);
                            if (event != null) {
                                Timber.i("event.getErr_code: " + event.getErr_code());
                                Timber.i("event.getErr_msg : " + event.getErr_msg());
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e, "onTextMessage: failed to parse push content");
                    }

                    // A null event still goes out here; XGLocalReceiver then throws when it reads
                    // err_code and only logs the error.
                    Intent intent = new Intent(XGLocalReceiver.ACTION_MEET_MATCH_RESULT);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, event);
                    context.sendBroadcast(intent);

                }
                else if(xgCustom.isAccountCheckResult()){

                    // Unboxed from the int field, so it is 0 when the JSON had no approved key.
                    Integer approved=xgCustom.getApproved();
                    Timber.i("isAccountCheckResult: "+approved);
                    Intent intent = new Intent(XGLocalReceiver.ACTION_ACCOUNT_CHECK_RESULT_MSG);
                    intent.setPackage(context.getPackageName());
                    // A boxed Integer matches the Serializable overload of putExtra;
                    // XGLocalReceiver reads it back with getIntExtra, which gives -1 only when the
                    // extra is absent.
                    intent.putExtra(XGLocalReceiver.EXTRA_EVENT, approved);
                    context.sendBroadcast(intent);

                }



            }
        } catch (Exception e) {
            // Catches failures outside the inner per-type catches, such as a malformed custom
            // JSON, a null message object or a failed broadcast, and only logs them.
            Timber.e(e, "onTextMessage: failed to handle push message");
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        String text = "onNotifactionClickedResult:" + xgPushClickedResult;
        Timber.d(text);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        String text = "onNotifactionShowedResult:" + xgPushShowedResult;
        Timber.d(text);
    }
}
