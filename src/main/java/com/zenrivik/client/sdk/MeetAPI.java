/*
 * Exposes each meet-related request as one call on the injected MeetInterface, passing the current
 * access token first. Every method calls checkReady first, so a missing injection or token fails
 * with NullPointerException before any request is made. Outgoing messages carry a type part,
 * TYPE_TEXT or TYPE_IMAGE, sent as the text "1" or "2".
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.SecondResult;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.meet.MeetStatus;
import com.zenrivik.client.model.meet.MeetingResult;
import com.zenrivik.client.model.meet.UidResult;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.MeetInterface;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.StringUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class MeetAPI extends BaseAPI {

    /**
     * Message type codes are sent as multipart text, so TYPE_IMAGE goes out as "2".
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    @Inject
    MeetInterface mMeetInterface;

    public MeetAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * Also checks the interface field, because that field is set only by the members injector
     * after construction.
     */
    private void checkReady() {
        Preconditions.checkNotNull(mMeetInterface);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
    }

    public void meet(Callback<MeetingResult> cb) {
        checkReady();
        mMeetInterface.meet(currentToken.accessToken, cb);
    }

    public void timeLeft(Callback<SecondResult> cb) {
        checkReady();
        mMeetInterface.timeLeft(currentToken.accessToken, cb);
    }

    public void giveup(Callback<BooleanResult> cb) {
        checkReady();
        mMeetInterface.giveup(currentToken.accessToken, cb);
    }

    public void like(Callback<BooleanResult> cb) {
        checkReady();
        mMeetInterface.like(currentToken.accessToken, cb);
    }

    public void unlike(Callback<BooleanResult> cb) {
        checkReady();
        mMeetInterface.unlike(currentToken.accessToken, cb);
    }

    public void hasLikedEachOther(Callback<UidResult> cb) {
        checkReady();
        mMeetInterface.hasLikedEachOther(currentToken.accessToken, cb);
    }

    public void sendPicMessage(String toUser, File file,  Callback<Message> cb) {
        checkReady();
        String mime = NFileUtils.getMimeType(file);
        // A GIF is sent as image/gif whatever getMimeType returned for it.
        if(NFileUtils.isGifFile(file)) {
            mime = "image/gif";
        }
        TypedFile tf = new TypedFile(mime, file);
        mMeetInterface.sendMessageWithPic(currentToken.accessToken, new TypedString(String.valueOf(TYPE_IMAGE)), tf, cb);
    }

    public void sendTextMessage(String text, Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(text);
        mMeetInterface.sendMessage(currentToken.accessToken, new TypedString(String.valueOf(TYPE_TEXT)),
                new TypedString(text), cb);
    }

    /**
     * count, sinceId, page and maxId go to the interface as given, with no range checks.
     */
    public void getUserTimeLine(int count, long sinceId, int page, long maxId, Callback<ValidableArrayList<Message>> cb) {
        checkReady();
        mMeetInterface.getUserTimeLine(currentToken.accessToken, count, sinceId, page, maxId, cb);
    }

    public void getMessages(List<Long> ids, Callback<ValidableArrayList<Message>> cb) {
        checkReady();
        Preconditions.checkNotNull(ids);
        // An empty id list is not rejected here; whatever joinLongIds builds from it is sent.
        String idStr = StringUtils.joinLongIds(ids);
        mMeetInterface.getMessages(currentToken.accessToken, idStr, cb);
    }

    public void getMeetStatus(Callback<MeetStatus> cb) {
        checkReady();
        mMeetInterface.getMeetStatus(currentToken.accessToken, cb);
    }

    public void sendUrlMessage(String urlText, Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(urlText);
        // Passes null where the other send methods pass a type part, and sends the URL as the text
        // part.
        mMeetInterface.sendUrlMessage(currentToken.accessToken, null, new TypedString(urlText), cb);
    }

}
