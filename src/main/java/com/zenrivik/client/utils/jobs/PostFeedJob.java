/*
 * Sends a user's status as a persisted background job and keeps a local copy on screen until the
 * server answers. The constructor marks the status as a local, sending entry and wraps its tag as
 * JSON. onAdded publishes it to the app-wide feedsSeen collection, and onRun unwraps the tag,
 * uploads photos when there are several, then sends the status. Success swaps the local entry for
 * the server's feed in feedsInFlight, while failure goes through onCancel, which marks it
 * LOCAL_FAIL. The single statuses object is mutated across all these steps.
 */
package com.zenrivik.client.utils.jobs;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.MMediaSendPic;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.statustag.StatusTag;
import com.zenrivik.client.model.timeline.Feed;
import com.zenrivik.client.model.timeline.FeedDao;
import com.zenrivik.client.net.MultiMediaService;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.event.SendStatuseDoneEvent;
import com.zenrivik.client.net.event.statuses.PostingStatusEvent;
import com.zenrivik.client.net.event.statuses.SendStatusFailEvent;
import com.zenrivik.client.utils.YoungObservableUtils;
import com.zenrivik.client.utils.ui.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

import timber.log.Timber;

public class PostFeedJob extends Job {

    /**
     * Injected services are transient, so Java serialization leaves them out when the job is
     * persisted and only statuses is stored.
     */
    @Inject
    transient StatusService mStatusService;

    @Inject
    transient MultiMediaService mMultiMediaService;

    private Statuses statuses;

    @Inject
    transient EventBus mBus;

    public PostFeedJob(Statuses s) {
        // Priority.MEDIUM is 500 from this package's Priority class; persist keeps the job across
        // restarts, and the shared "post_feed" group makes queued posts run one at a time.
        super(new Params(Priority.MEDIUM).persist().groupBy("post_feed"));
        // Negative local ids mark statuses that exist only on the device
        long local_id = -System.currentTimeMillis();
        statuses = s;

        // Only a missing or non-negative id is replaced, so an id that is already negative is
        // kept; otherwise a clock reading of 1000 ms gives the id -1000.
        if (statuses.getLocal_id() == null || statuses.getLocal_id() >= 0) {
            statuses.setLocal_id(local_id);
        }

        statuses.setStatusesType(Statuses.Type.LOCAL);
        statuses.setType(Feed.FEED_TYPE.LOCAL_SENDING);

        if (statuses.getCreated_at() == null) {
            statuses.setCreated_at(new Date(System.currentTimeMillis()));
        }

        // Store the tag as a JSON list so it survives job persistence
        String tag = statuses.getTags();
        // A non-empty tag becomes a one-element JSON array holding a StatusTag built from it;
        // onRun reverses this before sending.
        if (!Strings.isNullOrEmpty(tag)) {
            StatusTag mStatusTag = new StatusTag(tag);
            List<StatusTag> mStatusTagLists = new ArrayList<>();
            mStatusTagLists.add(mStatusTag);
            statuses.setTags(ZenriVikApp.getInstance().getGson().toJson(mStatusTagLists, new TypeToken<ArrayList<StatusTag>>() {
            }.getType()));

        }

        Timber.d("PostFeedJob tags: " + statuses.getTags());
        Timber.d("PostFeedJob user: " + statuses.getUser());
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded tags: " + statuses.getTags());
        // Removing any equal feed before adding keeps a single entry for this status in feedsSeen,
        // now in its sending state.
        Feed newFeed = FeedDao.getInstance(ZenriVikApp.getInstance()).statusesToFeed(statuses);
        if (ZenriVikApp.feedsSeen.contains(newFeed)) {
            ZenriVikApp.feedsSeen.remove(newFeed);
        }
        ZenriVikApp.feedsSeen.add(newFeed);
    }

    @Override
    public void onRun() throws Throwable {
        Thread.sleep(1000);
        statuses.setType(Feed.FEED_TYPE.LOCAL_SENDING);
        // Listeners are told the status is sending before the tag is unwrapped and any upload
        // starts.
        this.mBus.post(new PostingStatusEvent(statuses));

        // Turn the JSON tag list back into the plain tag content
        String oldTag = statuses.getTags();
        // A length over 2 skips an empty JSON array "[]"; only the first tag's content is sent.
        if (!Strings.isNullOrEmpty(oldTag) && oldTag.length() > 2) {
            java.util.ArrayList<StatusTag> oldMStatusTagLists = (java.util.ArrayList<StatusTag>) ZenriVikApp.getInstance().getGson().fromJson(oldTag, new TypeToken<ArrayList<StatusTag>>() {
            }.getType());
            if (oldMStatusTagLists != null && oldMStatusTagLists.size() > 0) {
                statuses.setTags(oldMStatusTagLists.get(0).getContent());
            }
        }

        Timber.d("onRun tags: " + statuses.getTags());


        Action1 action1 = new Action1() {
            @Override
            public void call(Object o) {
                onStatusSent(o);
            }
        };
        // Photos are uploaded here only when the queue holds more than one; with one photo or
        // none, the else branch sends the status directly.
        if (statuses.getPhotoQueue() != null && statuses.getPhotoQueue().size() > 1) {
            // Upload every photo first, then send the status with the collected urls
            ((Observable) Observable.from(statuses.getPhotoQueue()))
                    .flatMap(new Func1<Uri, Observable>() {
                        @Override
                        public Observable call(Uri uri) {
                            return uploadMedia(uri);
                        }
                    })
                    .doOnNext(new Action1<MMediaSendPic>() {
                        @Override
                        public void call(MMediaSendPic pic) {
                            addPendingPhoto(pic);
                        }
                    })
                    .concatWith(Observable.defer((Func0) new Func0<Observable>() {
                        @Override
                        public Observable call() {
                            return sendStatus();
                        }
                    }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action1, new Action1() {
                        @Override
                        public void call(Object throwable1) {
                            handleError((Throwable) throwable1);
                        }

                        // A failure first marks the post as failed through onCancel, then passes
                        // the error to the shared error action.
                        private void handleError(Throwable throwable) {
                            if (throwable != null) {
                                onCancel();
                                YoungObservableUtils.errorAction.call(throwable);
                            }
                        }
                    });
        } else {

            // Results are observed on the Android main thread, where onStatusSent shows a toast.
            mStatusService.sendStatus(statuses)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action1, new Action1() {
                        @Override
                        public void call(Object throwable1) {
                            handleError((Throwable) throwable1);
                        }

                        private void handleError(Throwable throwable) {
                            if (throwable != null) {
                                onCancel();
                                YoungObservableUtils.errorAction.call(throwable);
                            }
                        }
                    });
        }

    }

    /**
     * Only Statuses results are handled; a server reply with no user gets the user of the local
     * status.
     */
    private void onStatusSent(Object o) {
        if (o instanceof Statuses) {
            if (((Statuses) o).getUser() == null) {
                ((Statuses) o).setUser(statuses.getUser());
            }
            Statuses send_status = (Statuses) o;

            ZenriVikApp.logoutInFlight.set(true);
            Feed newFeed = FeedDao.getInstance(ZenriVikApp.getInstance()).statusesToFeed(send_status);

            // The server's feed replaces any equal entry in feedsInFlight, and the local sending
            // copy is then dropped from feedsSeen.
            if (ZenriVikApp.feedsInFlight.contains(newFeed)) {
                ZenriVikApp.feedsInFlight.remove(newFeed);
            }
            ZenriVikApp.feedsInFlight.add(newFeed);

            Feed oldFeed = FeedDao.getInstance(ZenriVikApp.getInstance()).statusesToFeed(statuses);
            if (ZenriVikApp.feedsSeen.contains(oldFeed)) {
                ZenriVikApp.feedsSeen.remove(oldFeed);
            }

            this.mBus.post(new SendStatuseDoneEvent(true, (Statuses) o));
            ToastUtils.show(R.string.send_sucess);
        }
    }

    private Observable uploadMedia(Uri uri) {
        return mMultiMediaService.uploadSingleImage(uri);
    }

    /**
     * Appends one upload's URL to the status's pending photo set, creating the list on the first
     * upload, so the later send carries every URL.
     */
    private void addPendingPhoto(MMediaSendPic result) {
        List<String> pic_urls;
        if (statuses.getPendingPhotoSet() == null) {
            pic_urls = new ArrayList<>();
        } else {
            pic_urls = statuses.getPendingPhotoSet();
        }
        pic_urls.add(result.getPic_url());
        statuses.setPendingPhotoSet(pic_urls);

        Timber.d("tags: " + statuses.getTags());
        Timber.d("urls: " + statuses.getPendingPhotoSet().size());
    }

    final Observable sendStatus() {
        return mStatusService.sendStatus(statuses);
    }

    @Override
    protected void onCancel() {
        // Republishes the status as LOCAL_FAIL in feedsSeen, replacing its sending entry, then
        // posts SendStatusFailEvent.
        statuses.setType(Feed.FEED_TYPE.LOCAL_FAIL);
        Feed newFeed = FeedDao.getInstance(ZenriVikApp.getInstance()).statusesToFeed(statuses);
        if (ZenriVikApp.feedsSeen.contains(newFeed)) {
            ZenriVikApp.feedsSeen.remove(newFeed);
        }
        ZenriVikApp.feedsSeen.add(newFeed);
        this.mBus.post(new SendStatusFailEvent(statuses));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun is never retried, so a failed post is reported once.
        return false;
    }
}
