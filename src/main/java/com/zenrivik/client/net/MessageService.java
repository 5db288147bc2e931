package com.zenrivik.client.net;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.UnRead;
import com.zenrivik.client.model.message.SessionMessage;
import com.zenrivik.client.model.user.StatusTagUnread;
import com.zenrivik.client.net.event.message.ClearMsgWithUidDoneEvent;
import com.zenrivik.client.net.event.message.ClearMsgWithUidEvent;
import com.zenrivik.client.net.event.message.DelChatInList;
import com.zenrivik.client.net.event.message.DelChatInListDoneEvent;
import com.zenrivik.client.net.event.message.GetMsgsByIdDoneEvent;
import com.zenrivik.client.net.event.message.GetMsgsByIdEvent;
import com.zenrivik.client.net.event.message.SendMsgDoneEvent;
import com.zenrivik.client.net.event.message.SendMsgEvent;
import com.zenrivik.client.net.event.message.UnReadDoneEvent;
import com.zenrivik.client.net.event.message.UnReadEvent;
import com.zenrivik.client.net.event.message.UserMsgHomeTimeLineDoneEvent;
import com.zenrivik.client.net.event.message.UserMsgHomeTimeLineEvent;
import com.zenrivik.client.net.event.message.UserMsgTimeLineDoneEvent;
import com.zenrivik.client.net.event.message.UserMsgTimeLineEvent;
import com.zenrivik.client.net.event.statustag.StatusTagUnReadDoneEvent;
import com.zenrivik.client.net.event.statustag.StatusTagUnReadEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.MessageAPI;
import com.zenrivik.client.sdk.UnReadAPI;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.daoUtils.MessageUtils;
import com.zenrivik.client.utils.imageutility.ImageUtility;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Direct messages (conversation list, one conversation, send, delete) and the unread counters.
 * Each request event maps to one MessageAPI or UnReadAPI call, and its result is posted as the
 * matching done event. The same done-event class is given to BaseCallback for the error path.
 */
public class MessageService extends BaseService {

    private MessageAPI messageApi;
    private UnReadAPI unReadApi;

    public MessageService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        messageApi = new MessageAPI(context, null);
        unReadApi = new UnReadAPI(context, null);
    }

    @Override
    public void setToken(Token token) {
        super.setToken(token);
        messageApi.setToken(token);
        unReadApi.setToken(token);
    }

    /**
     * 会话列表 (normal or stranger inbox)
     */
    public void onEvent(final UserMsgHomeTimeLineEvent event) {
        BaseCallback<ValidableArrayList<SessionMessage>> callback =
                new BaseCallback<ValidableArrayList<SessionMessage>>(UserMsgHomeTimeLineDoneEvent.class) {
                    @Override
                    public void handleValidData(ValidableArrayList<SessionMessage> sessions) {
                        eventBus.post(new UserMsgHomeTimeLineDoneEvent(event.getPageflag(), sessions,
                                event.isStranger()));
                    }
                };
        // MessageAPI names its paging parameters count, sinceId, page, maxId, but passes them on as
        // pageflag, pagetime, user_count, lastid.
        if (event.isStranger()) {
            messageApi.getStrangerHomeTimeLine(event.getPageflag(), event.getPagetime(),
                    event.getCount(), event.getLastid(), callback);
        } else {
            messageApi.getHomeTimeLine(event.getPageflag(), event.getPagetime(), event.getCount(),
                    event.getLastid(), callback);
        }
    }

    /**
     * One conversation. The messages are stored by the receiver (ChattingActivity) when isFromNet.
     */
    public void onEvent(final UserMsgTimeLineEvent event) {
        // Passed on as id, pageflag, pagetime, count, lastid (see MessageAPI.getUserTimeLine).
        messageApi.getUserTimeLine(event.getUid(), event.getPageflag(), event.getPagetime(),
                event.getCount(), event.getLastid(),
                new BaseCallback<ValidableArrayList<Message>>(UserMsgTimeLineDoneEvent.class) {
                    @Override
                    public void handleValidData(ValidableArrayList<Message> messages) {
                        eventBus.post(new UserMsgTimeLineDoneEvent(true, event.getPageflag(), messages));
                    }
                });
    }

    /**
     * Messages announced by a push; they are stored before the done event is posted.
     */
    public void onEvent(final GetMsgsByIdEvent event) {
        messageApi.getMsgsById(event.getIds(),
                new BaseCallback<ValidableArrayList<Message>>(GetMsgsByIdDoneEvent.class) {
                    @Override
                    public void handleValidData(ValidableArrayList<Message> messages) {
                        MessageUtils.insertMessages(daoSession.getMessageDao(), messages);
                        eventBus.post(new GetMsgsByIdDoneEvent(messages));
                    }
                });
    }

    /**
     * Plain text is checked first, then URL. Any other message is a picture message read from
     * getPicUri. The sent message is stored by the receiver of SendMsgDoneEvent.
     */
    public void onEvent(final SendMsgEvent event) {
        final String toUser = String.valueOf(event.getReceiverId());
        if (event.isPlain()) {
            messageApi.sendMessage(toUser, event.getText(),
                    new BaseCallback<Message>(SendMsgDoneEvent.class) {
                        @Override
                        public void handleValidData(Message message) {
                            eventBus.post(new SendMsgDoneEvent(message));
                        }
                    });
        } else if (event.isUrlMsg()) {
            messageApi.sendUrlMessage(toUser, event.getUrl(),
                    new BaseCallback<Message>(SendMsgDoneEvent.class) {
                        @Override
                        public void handleValidData(Message message) {
                            eventBus.post(new SendMsgDoneEvent(message));
                        }
                    });
        } else {
            File uploadFile = null;
            File picFile = new File(NFileUtils.getPathFromUri(context, event.getPicUri()));
            String mimeType = NFileUtils.getMimeType(picFile);
            if (mimeType == null) {
                eventBus.post(new SendMsgDoneEvent(false, null));
                return;
            }
            try {
                // Same compression rule as MeetService: images not marked to skip are compressed.
                if (mimeType.contains("image") && !NFileUtils.shouldSkipCompression(picFile)) {
                    uploadFile = ImageUtility.compressImage(context, picFile);
                }
                if (uploadFile == null) {
                    uploadFile = picFile;
                }
            } catch (IOException | OutOfMemoryError e) {
                eventBus.post(new SendMsgDoneEvent(false, null));
                return;
            }
            Timber.i("picFile: " + uploadFile.getPath() + "  exists: " + uploadFile.exists());
            if (!uploadFile.exists()) {
                eventBus.post(new SendMsgDoneEvent(false, null));
                return;
            }
            messageApi.sendPicMessage(toUser, event.getText(), uploadFile,
                    new BaseCallback<Message>(SendMsgDoneEvent.class) {
                        @Override
                        public void handleValidData(Message message) {
                            // The local picture uri goes back with the server's message.
                            message.setPicUri(event.getPicUri());
                            eventBus.post(new SendMsgDoneEvent(message));
                        }
                    });
        }
    }

    /**
     * 清除与某个人的聊天记录, on the server and in the local MessageDao.
     */
    public void onEvent(final ClearMsgWithUidEvent event) {
        messageApi.clearMsgWithUid(event.getUid(),
                new BaseCallback<BooleanResult>(ClearMsgWithUidDoneEvent.class) {
                    @Override
                    public void handleValidData(BooleanResult result) {
                        Long ownerUid = ZenriVikApp.getInstance().getCurrentUid();
                        if (ownerUid != null) {
                            MessageUtils.deleteMessages(daoSession.getMessageDao(), ownerUid,
                                    event.getUid());
                        }
                        eventBus.post(new ClearMsgWithUidDoneEvent(result));
                    }
                });
    }

    /**
     * 从会话列表中删除; local messages are kept.
     */
    public void onEvent(final DelChatInList event) {
        messageApi.delChatInList(event.getUid(),
                new BaseCallback<BooleanResult>(DelChatInListDoneEvent.class) {
                    @Override
                    public void handleValidData(BooleanResult result) {
                        eventBus.post(new DelChatInListDoneEvent(result));
                    }
                });
    }

    /**
     * 未读数. Delayable events are dropped within five minutes of the last one; nothing is sent
     * without a token.
     */
    public void onEvent(final UnReadEvent event) {
        if (token == null || !event.ToActuallySend()) {
            return;
        }
        unReadApi.getUnRead(new BaseCallback<UnRead>(UnReadDoneEvent.class) {
            @Override
            public void handleValidData(UnRead unRead) {
                eventBus.post(new UnReadDoneEvent(unRead));
            }
        });
    }

    /**
     * 标签未读数, with the same delay and token rules as UnReadEvent.
     */
    public void onEvent(final StatusTagUnReadEvent event) {
        if (token == null || !event.ToActuallySend()) {
            return;
        }
        unReadApi.getStatusTagUnRead(new BaseCallback<StatusTagUnread>(StatusTagUnReadDoneEvent.class) {
            @Override
            public void handleValidData(StatusTagUnread unread) {
                eventBus.post(new StatusTagUnReadDoneEvent(unread));
            }
        });
    }
}
