/*
 * Turns status-related events from the app's EventBus, plus direct calls from Rx-style callers,
 * into requests on a StatusAPI client. Each onEvent handler first checks the event's fields with
 * Guava preconditions, which throw before any request is made. It then calls the matching api
 * method with a BaseCallback built from the done-event class. When that callback gets valid data,
 * the handler posts a done event on the shared eventBus; some handlers also write results to local
 * storage first. The Observable-returning methods check their arguments and hand back the api's
 * stream without touching the bus or the database. The context, eventBus and daoSession used here
 * come from the base service, and setToken keeps the base service and api on the same token.
 */
package com.zenrivik.client.net;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.BooleanResult;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.model.search.SearchUsers;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.statustag.StatusTagCreationResult;
import com.zenrivik.client.model.statustag.StatusTagDetail;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.model.statustag.StatusTagItemListWrapper;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.event.CommentStatusDoneEvent;
import com.zenrivik.client.net.event.CommentStatusEvent;
import com.zenrivik.client.net.event.DelStatusDoneEvent;
import com.zenrivik.client.net.event.DelStatusEvent;
import com.zenrivik.client.net.event.DelStatusInYoungDoneEvent;
import com.zenrivik.client.net.event.DelStatusInYoungEvent;
import com.zenrivik.client.net.event.FavorStatusDoneEvent;
import com.zenrivik.client.net.event.FavorStatusEvent;
import com.zenrivik.client.net.event.GetStatusListEvent;
import com.zenrivik.client.net.event.GetStatusesListDoneEvent;
import com.zenrivik.client.net.event.ReplyCommentDoneEvent;
import com.zenrivik.client.net.event.ReplyCommentEvent;
import com.zenrivik.client.net.event.SendStatusEvent;
import com.zenrivik.client.net.event.SendStatuseDoneEvent;
import com.zenrivik.client.net.event.StatusesCommentsDoneEvent;
import com.zenrivik.client.net.event.StatusesCommentsEvent;
import com.zenrivik.client.net.event.StatusesFavorDoneEvent;
import com.zenrivik.client.net.event.StatusesFavorEvent;
import com.zenrivik.client.net.event.StatusesRepostDoneEvent;
import com.zenrivik.client.net.event.StatusesRepostsEvent;
import com.zenrivik.client.net.event.UnfavorStatusDoneEvent;
import com.zenrivik.client.net.event.UnfavorStatusEvent;
import com.zenrivik.client.net.event.statuses.GetStatusCountEvent;
import com.zenrivik.client.net.event.statuses.GetStatusesCountDoneEvent;
import com.zenrivik.client.net.event.statuses.ReportStatusEvent;
import com.zenrivik.client.net.event.statuses.ReportStatusesDoneEvent;
import com.zenrivik.client.net.event.statustag.CreateStatusTagDoneEvent;
import com.zenrivik.client.net.event.statustag.CreateStatusTagEvent;
import com.zenrivik.client.net.event.statustag.EditStatusTagDescDoneEvent;
import com.zenrivik.client.net.event.statustag.EditStatusTagDescEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagDetailDoneEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagDetailEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagHotTimeLineDoneEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagHotTimeLineEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagLatestTimeLineDoneEvent;
import com.zenrivik.client.net.event.statustag.GetStatusTagLatestTimeLineEvent;
import com.zenrivik.client.net.event.statustag.GetYoungSubscribersDoneEvent;
import com.zenrivik.client.net.event.statustag.GetYoungSubscribersEvent;
import com.zenrivik.client.net.event.statustag.StatusTagSubscribeStatusChangeEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.StatusAPI;
import com.zenrivik.client.utils.NFileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit.Callback;

import rx.Observable;

import timber.log.Timber;

public class StatusService extends BaseService {

    /**
     * Every request in this class goes through this client. It is built once in the constructor
     * and gets its token only through setToken.
     */
    StatusAPI api;


    /**
     * The base service stores context, gson, eventBus and daoSession. The api client is created
     * here with the same context and null as its second argument.
     */
    public StatusService(Context context, Gson gson, EventBus eventBus, DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        api = new StatusAPI(context, null);
    }

    @Override
    public void setToken(Token token) {
        // Both the base service and api must see the same token, so the token is stored in the
        // base first and then forwarded.
        super.setToken(token);
        api.setToken(token);
    }

    /**
     * Deletes a status on the server. Only after valid data comes back does it remove the cached
     * row keyed by the same feed id and post the done event, so a request that yields no valid
     * data leaves the local row alone.
     */
    public void onEvent(DelStatusEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        // Zero or negative ids throw IllegalArgumentException before any network call.
        Preconditions.checkArgument(event.mFeedId > 0);
        Timber.d("onEvent(DelStatusEvent StatusService");
        api.deleteStatus(event.mFeedId, new BaseCallback<BooleanResult>(DelStatusDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                Timber.d("delete success" + event.mFeedId);
                daoSession.getStatusesDao().deleteByKey(event.mFeedId);
                eventBus.post(new DelStatusDoneEvent(true, booleanResult));
            }
        });
    }

    /**
     * Deletes a status within the given tag. Unlike the plain delete, it changes no local storage.
     * The done event carries the feed id so receivers can tell which item went away.
     */
    public void onEvent(DelStatusInYoungEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);
        checkNotNull(event.mTag);
        api.deleteStatusInYoung(event.mTag, event.mFeedId, new BaseCallback<BooleanResult>(DelStatusInYoungDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                eventBus.post(new DelStatusInYoungDoneEvent(true, booleanResult, event.mFeedId));
            }
        });
    }


    /**
     * Passes event.ids through with only a null check; the batch-size limit in getStatusesByIds is
     * not applied on this event path.
     */
    public void onEvent(GetStatusListEvent event) {
        checkNotNull(event);
        checkNotNull(event.ids);
        api.getStatusList(event.ids, new BaseCallback<ValidableArrayList<Feed>>(GetStatusesListDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Feed> statuseseses) {
                eventBus.post(new GetStatusesListDoneEvent(true, statuseseses));
            }

        });
    }

    public Observable<ValidableArrayList<Feed>> getStatusesByIds(long[] ids) {
        checkNotNull(ids);
        // The batch must hold 1 to 49 ids. For example, an empty array or one of 50 ids throws
        // IllegalArgumentException.
        Preconditions.checkArgument(ids.length > 0 && ids.length < 50);
        return api.getStatusListRx(ids);
    }


    /**
     * The done event echoes the requested ids next to the returned feeds, so a receiver can match
     * counts to the ids it asked about.
     */
    public void onEvent(GetStatusCountEvent event) {
        checkNotNull(event);
        checkNotNull(event.ids);
        api.getStatusCounts(event.ids, new BaseCallback<ValidableArrayList<Feed>>(GetStatusesCountDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Feed> feeds) {
                eventBus.post(new GetStatusesCountDoneEvent(true, event.ids, feeds));
            }
        });
    }

    /**
     * Favors a status by positive feed id. The returned Statuses goes out in FavorStatusDoneEvent.
     */
    public void onEvent(FavorStatusEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);
        api.favorStatus(event.mFeedId, new BaseCallback<Statuses>(FavorStatusDoneEvent.class) {
            @Override
            public void handleValidData(Statuses statuses) {
                eventBus.post(new FavorStatusDoneEvent(true, statuses));
            }
        });

    }

    /**
     * Unboxing id in the check means a null id throws NullPointerException. The result of
     * api.favorStatus goes straight to the caller's Callback, and nothing is posted on the bus.
     */
    public void getStatusById(Long id, Callback<Statuses> cb) {
        Preconditions.checkArgument(id > 0);
        api.favorStatus(id, cb);
    }

    /**
     * Mirrors the favor handler, with the same positive-id rule, and posts UnfavorStatusDoneEvent
     * on valid data.
     */
    public void onEvent(UnfavorStatusEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        Preconditions.checkArgument(event.mFeedId > 0);
        api.unfavorStatus(event.mFeedId, new BaseCallback<Statuses>(UnfavorStatusDoneEvent.class) {
            @Override
            public void handleValidData(Statuses statuses) {
                eventBus.post(new UnfavorStatusDoneEvent(true, statuses));
            }
        });
    }

    /**
     * Only the feed id and content are checked; mLat and mLon go to the api exactly as the event
     * holds them.
     */
    public void onEvent(CommentStatusEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        checkNotNull(event.mContent);
        Preconditions.checkArgument(event.mFeedId > 0);
        api.commentStatus(event.mContent, event.mFeedId, event.mLat, event.mLon, new BaseCallback<Statuses>(CommentStatusDoneEvent.class) {
            @Override
            public void handleValidData(Statuses statuses) {
                eventBus.post(new CommentStatusDoneEvent(true, statuses));
            }
        });
    }

    /**
     * Same checks and argument order as the comment handler, but it calls replyToStatus and posts
     * ReplyCommentDoneEvent.
     */
    public void onEvent(ReplyCommentEvent event) {
        checkNotNull(event);
        checkNotNull(event.mFeedId);
        checkNotNull(event.mContent);
        Preconditions.checkArgument(event.mFeedId > 0);
        api.replyToStatus(event.mContent, event.mFeedId, event.mLat, event.mLon, new BaseCallback<Statuses>(ReplyCommentDoneEvent.class) {
            @Override
            public void handleValidData(Statuses statuses) {
                eventBus.post(new ReplyCommentDoneEvent(true, statuses));
            }
        });

    }

    /**
     * Paged list of favors under a root status. Only rootid and count are checked; pageflag,
     * pagetime, lastid and user_type are passed through unchanged.
     */
    public void onEvent(StatusesFavorEvent event) {
        checkNotNull(event);
        checkNotNull(event.rootid);
        checkNotNull(event.count);
        Preconditions.checkArgument(event.rootid > 0);
        api.getFavors(event.rootid, event.pageflag, event.pagetime, event.lastid, event.count, event.user_type, new BaseCallback<ValidableArrayList<Favor>>(StatusesFavorDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Favor> favors) {
                eventBus.post(new StatusesFavorDoneEvent(true, favors));
            }
        });
    }

    /**
     * Same paging arguments as the favors handler, returning comments as a Feed list.
     */
    public void onEvent(StatusesCommentsEvent event) {
        checkNotNull(event);
        checkNotNull(event.rootid);
        checkNotNull(event.count);
        Preconditions.checkArgument(event.rootid > 0);
        api.getComments(event.rootid, event.pageflag, event.pagetime, event.lastid, event.count, event.user_type, new BaseCallback<ValidableArrayList<Feed>>(StatusesCommentsDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Feed> feeds) {
                eventBus.post(new StatusesCommentsDoneEvent(true, feeds));
            }
        });
    }

    /**
     * Same paging arguments again, returning reposts as a Feed list.
     */
    public void onEvent(StatusesRepostsEvent event) {
        checkNotNull(event);
        checkNotNull(event.rootid);
        checkNotNull(event.count);
        Preconditions.checkArgument(event.rootid > 0);
        api.getReposts(event.rootid, event.pageflag, event.pagetime, event.lastid, event.count, event.user_type, new BaseCallback<ValidableArrayList<Feed>>(StatusesRepostDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<Feed> feeds) {
                eventBus.post(new StatusesRepostDoneEvent(true, feeds));
            }
        });
    }

    /**
     * Sends a new status or a repost, chosen by event.isRepost, then the status type, then whether
     * it has geo data. Every branch shares one callback.
     */
    public void onEvent(SendStatusEvent event) {
        checkNotNull(event);
        Statuses.Type type = event.statuses.getStatusesType();
        Statuses statuses = event.statuses;
        checkNotNull(type);
        checkNotNull(statuses);
        // On success, the returned status is stamped with the current user's JSON and flagged for
        // the home timeline. It is then stored with insertOrReplace, so a row with the same key is
        // overwritten, and only after that is the done event posted.
        BaseCallback callback = new BaseCallback<Statuses>(SendStatuseDoneEvent.class) {
            @Override
            public void handleValidData(Statuses statuses) {
                statuses.setUser(ZenriVikApp.getInstance().getUserJson());
                statuses.setIs_home_time_line(true);
                daoSession.getStatusesDao().insertOrReplace(statuses);
                eventBus.post(new SendStatuseDoneEvent(true, statuses));
            }
        };
        // Non-repost statuses pick an api method by content type; reposts use event.retId as the
        // target instead.
        if (!event.isRepost) {
            switch (type) {
                case TEXT_WITH_MULTI_PIC:
                    if (!statuses.isContainsGeo()) {
                        api.sendStatusWithUrls(statuses.getContent(), statuses.getPendingPhotoSet(), statuses.getPoi(), statuses.getTags(), callback);
                    }
                    break;
                case TEXT_WITH_PIC:
                    if (!statuses.isContainsGeo()) {       //pic
                        try {
                            JSONArray jsonArray = new JSONArray(statuses.getImage());
                            if (jsonArray.length() > 0) {
                                File pic = new File(Uri.parse(jsonArray.get(0).toString()).getPath());
                                api.sendStatusWithPicture(statuses.getContent(),
                                        pic,
                                        statuses.getPoi(),
                                        statuses.getTags(),
                                        callback);
                            }
                        } catch (JSONException e) {
                            // A malformed image array is only printed; no request is made and no
                            // done event is posted from here.
                            e.printStackTrace();
                        }
                    }
                    break;
                case TEXT:
                    if (!statuses.isContainsGeo()) {       //text
                        api.sendStatus(statuses.getContent(),
                                statuses.getPoi(),
                                statuses.getTags(),
                                callback);
                    } else {      //geo
                        // Geo text statuses pass longitude before latitude to this api method.
                        api.sendStatusWithLocation(statuses.getContent(),
                                statuses.getLongitude(),
                                statuses.getLatitude(),
                                statuses.getPoi(),
                                statuses.getTags(),
                                callback);
                    }
                    break;
            }
        } else {
            // A non-null comment type selects repostStatusWithType. Both repost calls pass
            // latitude before longitude, the reverse of the geo send above.
            if (event.getCommentType() != null) {
                api.repostStatusWithType(statuses.getContent(),
                        event.retId,
                        statuses.getLatitude(),
                        statuses.getLongitude(),
                        event.getCommentType(),
                        statuses.getPoi(),
                        callback);
            } else {
                api.repostStatus(statuses.getContent(),
                        event.retId,
                        statuses.getLatitude(),
                        statuses.getLongitude(),
                        statuses.getPoi(),
                        callback);
            }
        }
    }

    /**
     * Reports a status with a reason. The BooleanResult is posted as is, with no local change.
     */
    public void onEvent(ReportStatusEvent event) {
        checkNotNull(event);
        checkNotNull(event.id);
        checkNotNull(event.reason);

        api.reportStatus(event.id, event.reason, new BaseCallback<BooleanResult>(ReportStatusesDoneEvent.class) {
            @Override
            public void handleValidData(BooleanResult booleanResult) {
                eventBus.post(new ReportStatusesDoneEvent(true, booleanResult));
            }
        });
    }

    /**
     * Latest-first tag timeline, paged by pageflag and lastid. Count must be positive and pageflag
     * non-negative.
     */
    public void onEvent(GetStatusTagLatestTimeLineEvent event) {
        checkNotNull(event);
        Preconditions.checkArgument(event.count > 0);
        Preconditions.checkArgument(event.pageflag >= 0);
        api.getStatusTagLatestTimeLine(event.tag, event.pageflag, event.lastid, event.count, event.user_type, new BaseCallback<ValidableArrayList<StatusTagItem>>(GetStatusTagLatestTimeLineDoneEvent.class) {
            @Override
            public void handleValidData(ValidableArrayList<StatusTagItem> statusTagItems) {
                // Items are stored in FeedDao before the done event is posted, so a receiver that
                // reads the database already sees them. The event echoes pageflag so the receiver
                // knows which page direction it answered.
                FeedDao.getInstance(context).storeStatusTagItemToDb(statusTagItems);
                eventBus.post(new GetStatusTagLatestTimeLineDoneEvent(event.pageflag, statusTagItems));
            }
        });
    }

    /**
     * Rx form of the latest tag timeline with the same argument checks. It writes nothing to
     * FeedDao, so storing results is up to the subscriber.
     */
    public Observable<ValidableArrayList<StatusTagItem>> getLatestStatusTagTimeLine(String tag, int pageflag, long lastId, int count, int user_type) {
        checkNotNull(tag);
        Preconditions.checkArgument(count > 0);
        Preconditions.checkArgument(pageflag >= 0);
        return api.getStatusTagLatestTimeLineRx(tag, pageflag, lastId, count, user_type);
    }

    /**
     * Hot tag timeline uses page numbers instead of lastid.
     */
    public void onEvent(GetStatusTagHotTimeLineEvent event) {
        checkNotNull(event);
        checkNotNull(event.tag);
        Preconditions.checkArgument(event.count > 0);
        api.getStatusTagHotTimeLine(event.tag, event.page, event.count, event.user_type, new BaseCallback<StatusTagItemListWrapper>(GetStatusTagHotTimeLineDoneEvent.class) {
            @Override
            public void handleValidData(StatusTagItemListWrapper statusTagItemListWrapper) {
                FeedDao.getInstance(context).storeStatusTagItemToDb(statusTagItemListWrapper.getStatus_tag_items());
                // The wrapper's page bookkeeping, meaning total count plus before, current and
                // next, goes into the done event alongside the items, after they are stored.
                eventBus.post(new GetStatusTagHotTimeLineDoneEvent(statusTagItemListWrapper.getTotal_number(),
                        statusTagItemListWrapper.getBefore(),
                        statusTagItemListWrapper.getCurrent(),
                        statusTagItemListWrapper.getNext(),
                        statusTagItemListWrapper.getStatus_tag_items()));
            }
        });
    }

    /**
     * These checks use JUnit's Assert, so a bad count or page throws
     * junit.framework.AssertionFailedError, not the IllegalArgumentException thrown by the other
     * methods here.
     */
    public Observable<StatusTagItemListWrapper> getHotStatusTagTimeLine(String tag, int page, int count, int user_type) {
        checkNotNull(tag);
        Assert.assertTrue(count > 0);
        Assert.assertTrue(page >= 0);
        return api.getStatusTagHotTimeLineRx(tag, page, count, user_type);
    }

    /**
     * Fetches tag details and echoes event.from unchanged in the done event.
     */
    public void onEvent(GetStatusTagDetailEvent event) {
        checkNotNull(event);
        checkNotNull(event.tag);
        api.getStatusTagDetail(event.tag, new BaseCallback<StatusTagDetail>(GetStatusTagDetailDoneEvent.class) {
            @Override
            public void handleValidData(StatusTagDetail statusTagDetail) {
                eventBus.post(new GetStatusTagDetailDoneEvent(statusTagDetail, event.from));
            }
        });
    }


    /**
     * Looks up a tag by its name and returns the api's stream directly.
     */
    public Observable<StatusTag> getStatusTag(String tag) {
        checkNotNull(tag);
        return api.getStatusTagDetailRx(tag);
    }


    /**
     * Looks up a tag by numeric id; zero or negative ids throw IllegalArgumentException.
     */
    public Observable<StatusTag> getStatusTagById(long id) {
        Preconditions.checkArgument(id > 0);
        return api.getStatusTagDetailRxById(id);
    }

    /**
     * Page must be at least 1 here, while the hot timeline accepts 0. Note that the api call takes
     * count before page, the reverse of the event's field names.
     */
    public void onEvent(GetYoungSubscribersEvent event) {
        checkNotNull(event);
        checkNotNull(event.tag);
        Preconditions.checkArgument(event.page > 0);
        Preconditions.checkArgument(event.count > 0);
        api.getYoungSubscribers(event.tag, event.count, event.page, event.user_type, new BaseCallback<SearchUsers>(GetYoungSubscribersDoneEvent.class) {
            @Override
            public void handleValidData(SearchUsers searchUsers) {
                eventBus.post(new GetYoungSubscribersDoneEvent(searchUsers));
            }
        });
    }

    /**
     * Updates a tag's description. The api returns the updated StatusTag, which is posted in the
     * done event.
     */
    public void onEvent(EditStatusTagDescEvent event) {
        checkNotNull(event);
        checkNotNull(event.tag);
        checkNotNull(event.desc);
        api.editStatusTagDesc(event.tag, event.desc, new BaseCallback<StatusTag>(EditStatusTagDescDoneEvent.class) {
            @Override
            public void handleValidData(StatusTag statusTag) {
                eventBus.post(new EditStatusTagDescDoneEvent(statusTag));
            }
        });
    }

    /**
     * Creates a tag with a description, then reports the new subscription and the creation.
     */
    public void onEvent(CreateStatusTagEvent event) {
        checkNotNull(event);
        checkNotNull(event.tag);
        checkNotNull(event.desc);
        api.createStatusTag(event.tag, event.desc, new BaseCallback<StatusTagCreationResult>(CreateStatusTagDoneEvent.class) {
            @Override
            public void handleValidData(StatusTagCreationResult statusTagCreationResult) {
                Long uid = ZenriVikApp.getInstance().getCurrentUid();
                // If no current uid is set, the callback throws IllegalStateException and neither
                // event is posted.
                if (uid == null) {
                    throw new IllegalStateException("Create StatusTag without no uid");
                }
                // The subscribe-change event is posted before the creation-done event, so its
                // receivers run first on a synchronous bus.
                eventBus.post(new StatusTagSubscribeStatusChangeEvent(event.tag, uid, 0));
                eventBus.post(new CreateStatusTagDoneEvent(statusTagCreationResult));

            }
        });
    }

    /**
     * Picks an upload path from the photo fields. More than one pending photo goes to the URL
     * upload. Otherwise, exactly one queued photo goes to the picture upload. Anything else goes
     * to the location send. For example, one pending photo with one queued photo takes the picture
     * path, while one pending photo with a null queue takes the location path.
     */
    public Observable<Statuses> sendStatus(Statuses statuses) {
        // A null pending set is logged as size 0 so the log line itself cannot throw.
        Timber.i("sendStatus size:  " + (statuses.getPendingPhotoSet() == null ? 0 : statuses.getPendingPhotoSet().size()));
        Observable<Statuses> sendObservable = null;
        if (statuses.getPendingPhotoSet() != null && statuses.getPendingPhotoSet().size() > 1) {
            sendObservable = api.sendStatusWithUrlsRx(statuses.getContent(), statuses.getPendingPhotoSet(), statuses.getPoi(),
                    statuses.getTags());
        } else if (statuses.getPhotoQueue() != null && statuses.getPhotoQueue().size() == 1) {
            Uri temp = statuses.getPhotoQueue().get(0);
            File file = new File(NFileUtils.getPathFromUri(context, temp));
            // If the queued photo's file is missing, no branch assigns sendObservable and the
            // method returns null, which callers must handle.
            if (file.exists())
                sendObservable = api.sendStatusWithPictureRx(statuses.getContent(),
                        file, statuses.getPoi(), statuses.getTags());
        } else {
            sendObservable = api.sendStatusWithLocationRx(statuses.getContent(),
                    statuses.getLongitude(), statuses.getLatitude(), statuses.getPoi(), statuses.getTags());
        }
        return sendObservable;
    }
}
