/*
 * Turns meeting-related request events from the EventBus into MeetAPI calls and posts a matching
 * done event when each call returns valid data. EventBus selects each onEvent handler by its
 * parameter type. Each handler starts one MeetAPI call with a BaseCallback built from the
 * done-event class, and that callback's handleValidData wraps the parsed result in the same done
 * event. The token given to setToken is passed on to MeetAPI as well as the base service. Sending
 * a message branches into text, URL or picture; for pictures, images may be compressed before
 * upload.
 */
package com.zenrivik.client.net;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.SecondResult;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.meet.MeetStatus;
import com.zenrivik.client.model.meet.MeetingResult;
import com.zenrivik.client.model.meet.UidResult;
import com.zenrivik.client.net.event.meet.GetMeetMsgsByIdDoneEvent;
import com.zenrivik.client.net.event.meet.GetMeetMsgsByIdEvent;
import com.zenrivik.client.net.event.meet.GetMeetStatusDoneEvent;
import com.zenrivik.client.net.event.meet.GetMeetStatusEvent;
import com.zenrivik.client.net.event.meet.GiveupDoneEvent;
import com.zenrivik.client.net.event.meet.GiveupEvent;
import com.zenrivik.client.net.event.meet.HasLikedEachOtherDoneEvent;
import com.zenrivik.client.net.event.meet.HasLikedEachOtherEvent;
import com.zenrivik.client.net.event.meet.LikeDoneEvent;
import com.zenrivik.client.net.event.meet.LikeEvent;
import com.zenrivik.client.net.event.meet.MeetDoneEvent;
import com.zenrivik.client.net.event.meet.MeetEvent;
import com.zenrivik.client.net.event.meet.MeetSendMsgDoneEvent;
import com.zenrivik.client.net.event.meet.MeetSendMsgEvent;
import com.zenrivik.client.net.event.meet.MeetTimeLeftDoneEvent;
import com.zenrivik.client.net.event.meet.MeetTimeLeftEvent;
import com.zenrivik.client.net.event.meet.MeetUserMsgTimeLineDoneEvent;
import com.zenrivik.client.net.event.meet.MeetUserMsgTimeLineEvent;
import com.zenrivik.client.net.event.meet.UnlikeDoneEvent;
import com.zenrivik.client.net.event.meet.UnlikeEvent;
import com.zenrivik.client.net.event.message.SendMsgDoneEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.MeetAPI;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.imageutility.ImageUtility;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class MeetService extends BaseService {
    /**
     * Client for the meeting endpoints, built in the constructor and kept in step with the service
     * token by setToken.
     */
    private MeetAPI meetApi;

    public MeetService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        meetApi = new MeetAPI(context, null);
    }
    @Override
    public void setToken(Token token) {
        super.setToken(token);
        meetApi.setToken(token);
    }

    public void onEvent(final MeetEvent event) {
        // Every handler follows this pattern: the class given to BaseCallback is the same done
        // event that handleValidData posts on success.
        meetApi.meet(new BaseCallback<MeetingResult>(MeetDoneEvent.class) {
            @Override
            public void handleValidData(MeetingResult meetingResult) {
                eventBus.post(new MeetDoneEvent(meetingResult));
            }
        });
    }

    public void onEvent(final MeetTimeLeftEvent event) {
        meetApi.timeLeft(new BaseCallback<SecondResult>(MeetTimeLeftDoneEvent.class) {
            @Override
            public void handleValidData(SecondResult secondResult) {
                // Only the seconds field of the result is posted, not the SecondResult itself.
                eventBus.post(new MeetTimeLeftDoneEvent(secondResult.seconds));
            }
        });
    }

    public void onEvent(final GetMeetStatusEvent event) {
        meetApi.getMeetStatus(new BaseCallback<MeetStatus>(GetMeetStatusDoneEvent.class) {

            @Override
            public void handleValidData(MeetStatus meetStatus) {
                eventBus.post(new GetMeetStatusDoneEvent(meetStatus));
            }
        });
    }

    public void onEvent(final GiveupEvent event) {
        meetApi.giveup(new BaseCallback<BooleanResult>(GiveupDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                eventBus.post(new GiveupDoneEvent(booleanResult));
            }
        });
    }

    public void onEvent(final LikeEvent event) {
        meetApi.like(new BaseCallback<BooleanResult>(LikeDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                eventBus.post(new LikeDoneEvent(booleanResult));
            }
        });
    }

    public void onEvent(final UnlikeEvent event) {
        meetApi.unlike(new BaseCallback<BooleanResult>(UnlikeDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                eventBus.post(new UnlikeDoneEvent(booleanResult));
            }
        });
    }

    public void onEvent(final HasLikedEachOtherEvent event) {
        meetApi.hasLikedEachOther(new BaseCallback<UidResult>(HasLikedEachOtherDoneEvent.class) {
            @Override
            public void handleValidData(UidResult uidResult) {
                // Only the uid is posted, so subscribers get the other user's id rather than the
                // UidResult wrapper.
                eventBus.post(new HasLikedEachOtherDoneEvent(uidResult.uid));
            }
        });
    }

    public void onEvent(final MeetSendMsgEvent event) {
        // The order of checks matters: plain text wins over URL, and any event that is neither is
        // treated as a picture message whose URI must resolve to a file.
        if (event.isPlain()) {
            meetApi.sendTextMessage(event.getText(), new BaseCallback<Message>(MeetSendMsgDoneEvent.class) {
                @Override
                public void handleValidData(Message message) {
                    eventBus.post(new MeetSendMsgDoneEvent(message));
                    Timber.d("SendMsg success: %s", message);
                }
            });
        } else if (event.isUrlMsg()) {
            meetApi.sendUrlMessage(event.getUrl(), new BaseCallback<Message>(MeetSendMsgDoneEvent.class) {
                @Override
                public void handleValidData(Message message) {
                    eventBus.post(new MeetSendMsgDoneEvent(message));
                    Timber.d("SendUrlMsg success: %s", message);
                }
            });
        } else {
            File uploadFile = null;
            // Turns the content URI into a file path through NFileUtils, so the picture must be
            // reachable as a local file.
            File picFile = new File(NFileUtils.getPathFromUri(context, event.getPicUri()));
            String mimeType = NFileUtils.getMimeType(picFile);
            // With no MIME type, the handler throws instead of posting a failed done event, so
            // subscribers get no reply.
            if (mimeType == null) {
                throw new IllegalArgumentException("cant find mimeType of this file");
            }
            try {
                // Only images are compressed, and only when NFileUtils does not ask to skip
                // compression; for example, "image/jpeg" gets a compressed copy, while "video/mp4"
                // keeps the original file.
                if (mimeType.contains("image") && !NFileUtils.shouldSkipCompression(picFile)) {
                    uploadFile = ImageUtility.compressImage(context, picFile);
                }
                // fall back to the original file when no compressed copy was made
                if (uploadFile == null) {
                    uploadFile = picFile;
                }
            } catch (IOException e) {
                eventBus.post(new MeetSendMsgDoneEvent(false, null));
                return;
            } catch (OutOfMemoryError e) {
                eventBus.post(new MeetSendMsgDoneEvent(false, null));
                return;
            }
            Timber.i("picFIle: " + event.getPicUri().getPath() + "  exists: " + uploadFile.exists());
            // If neither the compressed nor the original file exists, nothing is uploaded and no
            // done event is posted.
            if (uploadFile.exists()) {
                // Sends the event's text as the message text together with the chosen file, which
                // may be the compressed copy.
                meetApi.sendPicMessage(event.getText(), uploadFile,
                        new BaseCallback<Message>(MeetSendMsgDoneEvent.class) {
                            @Override
                            public void handleValidData(Message message) {
                                // Attaches the local picture URI to the message returned by the
                                // server before posting it.
                                message.setPicUri(event.getPicUri());
                                eventBus.post(new MeetSendMsgDoneEvent(message));
                                Timber.d("SendMsg success: %s", message);
                            }
                        });
            }
        }
    }

    public void onEvent(final GetMeetMsgsByIdEvent event) {
        // Passes the requested message ids straight through; the result list is posted unchanged.
        meetApi.getMessages(event.getIds(), new BaseCallback<ValidableArrayList<Message>>(GetMeetMsgsByIdDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Message> messages) {
                eventBus.post(new GetMeetMsgsByIdDoneEvent(messages));
            }
        });
    }

    public void onEvent(final MeetUserMsgTimeLineEvent event) {
        meetApi.getUserTimeLine(event.getPageflag(), event.getPagetime(), event.getCount(), event.getLastid(),
                new BaseCallback<ValidableArrayList<Message>>(MeetUserMsgTimeLineDoneEvent.class) {
                    @Override
                    public void handleValidData(ValidableArrayList<Message> messages) {
                        // Reports success and repeats the request's pageflag, so the subscriber
                        // can tell which page request these messages answer.
                        eventBus.post(new MeetUserMsgTimeLineDoneEvent(true, event.getPageflag(), messages));
                    }
                });
    }
}
