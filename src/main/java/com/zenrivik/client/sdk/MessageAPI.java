/*
 * Wraps the direct message requests on the injected MessageInterface: sending text, picture and
 * URL messages to a user, deleting, reading timelines, fetching by id, and clearing or removing
 * chats. Each method runs checkReady, then passes the current access token first, followed by its
 * own arguments and the caller's callback. Multipart sends wrap the recipient, type code and text
 * in TypedString parts.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.MessageInterface;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.StringUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class MessageAPI extends BaseAPI {

    /**
     * Type codes are written as text into the multipart type part, so a text message sends "1" and
     * a picture sends "2".
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;

    @Inject
    MessageInterface mMessageInterface;

    public MessageAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * Throws NullPointerException if the injector has not yet set mMessageInterface, or if no
     * token or access token is held.
     */
    private void checkReady() {
        Preconditions.checkNotNull(mMessageInterface);
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
    }

    public void sendPicMessage(String toUser, String text, File file,  Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(toUser);
        String mime = NFileUtils.getMimeType(file);
        // GIFs are labelled image/gif whatever getMimeType reports for them.
        if(NFileUtils.isGifFile(file)) {
            mime = "image/gif";
        }
        TypedFile tf = new TypedFile(mime, file);
        mMessageInterface.sendMessageWithPic(currentToken.accessToken, new TypedString(toUser),
                new TypedString(String.valueOf(TYPE_IMAGE)), tf, cb);
    }

    /**
     * Both recipient and text must be non-null; the text is sent as its own TypedString part.
     */
    public void sendMessage(String toUser, String text, Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(toUser);
        Preconditions.checkNotNull(text);
        mMessageInterface.sendMessage(currentToken.accessToken, new TypedString(toUser),
                new TypedString(String.valueOf(TYPE_TEXT)), new TypedString(text), cb);
    }

    public void deleteMessage(String messageId, Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(messageId);
        mMessageInterface.deleteMessage(currentToken.accessToken, messageId, cb);
    }

    /**
     * The uid and paging values are forwarded without checks.
     */
    public void getUserTimeLine(long uid, int count, long sinceId, int page, long maxId, Callback<ValidableArrayList<Message>> cb) {
        checkReady();
        mMessageInterface.getUserTimeLine(currentToken.accessToken, uid, count, sinceId, page, maxId,cb);
    }

    public void getHomeTimeLine(int count, long sinceId, int page, long maxId, Callback<ValidableArrayList<SessionMessage>> cb) {
        checkReady();
        mMessageInterface.getHomeTimeLine(currentToken.accessToken, count, sinceId, page, maxId,cb);
    }

    /**
     * Takes the same paging arguments as getHomeTimeLine but calls a different endpoint on the
     * interface.
     */
    public void getStrangerHomeTimeLine(int count, long sinceId, int page, long maxId, Callback<ValidableArrayList<SessionMessage>> cb) {
        checkReady();
        mMessageInterface.getStrangerHomeTimeLine(currentToken.accessToken, count, sinceId, page, maxId,cb);
    }




    /**
     * be sure to use baseCallback for this method
     * @param ids
     * @param cb
     */
    public void getMsgsById(List<Long> ids, BaseCallback<ValidableArrayList<Message>> cb) {
        checkReady();
        Preconditions.checkNotNull(ids);
        // An empty list fails with IllegalArgumentException and a null list with
        // NullPointerException, both before any ids are joined.
        Preconditions.checkArgument(ids.size() > 0);
        String idStr = StringUtils.joinLongIds(ids);
        mMessageInterface.getMsgsById(currentToken.accessToken, idStr, cb);
    }

    /**
     * 清除与某个人的聊天记录
     * @param uid
     * @param cb
     */
    public void clearMsgWithUid(long uid, BaseCallback<BooleanResult> cb) {
        // Takes a BaseCallback rather than a plain Retrofit Callback, as delChatInList and
        // getMsgsById also do.
        checkReady();
        mMessageInterface.clearMsgWithUid(currentToken.accessToken, uid, cb);
    }

    /**
     * 从列表中删除
     * @param uid
     * @param cb
     */
    public void delChatInList(long uid, BaseCallback<BooleanResult> cb) {
        checkReady();
        mMessageInterface.delChatInList(currentToken.accessToken, uid, cb);
    }

    public void sendUrlMessage(String toUser, String urlText, Callback<Message> cb) {
        checkReady();
        Preconditions.checkNotNull(toUser);
        Preconditions.checkNotNull(urlText);
        // The type part is null here, unlike sendMessage and sendPicMessage, which send TYPE_TEXT
        // or TYPE_IMAGE.
        mMessageInterface.sendUrlMessage(currentToken.accessToken, new TypedString(toUser), null, new TypedString(urlText), cb);
    }

}
