/*
 * Wraps StatusInterface for posting, deleting, reposting, favoring, commenting on, reporting and
 * listing statuses and status tags. It uses the access token, IpAddr and context kept by BaseAPI.
 * Most methods check their arguments with Preconditions or junit Assert, then forward them
 * unchanged, picking the tagged endpoint when a non-empty tag is given. Picture uploads compress
 * non-GIF images first and wrap every part as a Retrofit typed value. The four Rx tag-read methods
 * fall back to the injected basic-auth string when no access token exists, and throw when neither
 * is present.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.zenrivik.client.model.BooleanResult;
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
import com.zenrivik.client.net.utils.ValidableArrayList;
import com.zenrivik.client.sdk.net.StatusInterface;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.StringUtils;
import com.zenrivik.client.utils.imageutility.ImageUtility;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import junit.framework.Assert;

import retrofit.Callback;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;

import timber.log.Timber;

public class StatusAPI extends BaseAPI {

    @Inject StatusInterface mStatusInterface;

    /**
     * Set by StatusAPI$$InjectAdapter from the String bound as basicAuth. It is read only by the
     * four Rx tag-read methods, and only when currentToken or its access token is null.
     */
    @Inject @Named("basicAuth")
    String mBasicAuthStr;

    public StatusAPI(Context context, Token token) {
        super(context, token);
    }

    /**
     * Checks the token fields directly with checkNotNull instead of calling validateToken. A
     * non-empty groupID goes to sendStatuseWithTag as the tag argument, while a null or empty
     * groupID posts untagged. location is not checked and may be null.
     */
    public void sendStatus(String status, String location, String groupID, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(status);
        if (!Strings.isNullOrEmpty(groupID)) {
            mStatusInterface.sendStatuseWithTag(currentToken.accessToken, status, IpAddr,
                    location, groupID, callback);
        } else {
            mStatusInterface.sendStatuse(currentToken.accessToken, status, IpAddr, location, callback);
        }
    }

    /**
     * longitude and latitude are boxed Floats and must be non-null here, unlike in
     * sendStatusWithLocationRx, which skips those checks. The interface receives longitude before
     * latitude. extras is forwarded unchecked, and a non-empty tag selects the tagged overload.
     */
    public void sendStatusWithLocation(String status, Float longitude, Float latitude,
                                       String extras, String tag,
                                       Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(status);
        Preconditions.checkNotNull(longitude);
        Preconditions.checkNotNull(latitude);
        if (!Strings.isNullOrEmpty(tag)) {
            mStatusInterface.sendStatuseWithTag(currentToken.accessToken, status, IpAddr,
                    longitude, latitude, extras, tag, callback);
        } else {
            mStatusInterface.sendStatuse(currentToken.accessToken, status, IpAddr, longitude, latitude,
                    extras, callback);
        }
    }

    public void sendStatusWithPicture(String status, File picture, String location, String tag,
                                      Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        // status is not null-checked here, unlike in sendStatus; only the token fields and the
        // file are required.
        Preconditions.checkNotNull(picture);
        File compressedPic = null;
        // Only non-GIF files go through ImageUtility.compressImage. A GIF is uploaded as given.
        if (!NFileUtils.isGifFile(picture)) {
            try {
                compressedPic = ImageUtility.compressImage(context, picture);
            } catch (IOException e) {
                // The failure is only printed. compressedPic stays null and the upload continues
                // with the original file.
                e.printStackTrace();
            }
        }
        if (compressedPic != null) {
            // Reassigning the parameter makes the path log, the MIME lookup and the TypedFile all
            // use the compressed file whenever one was produced.
            picture = compressedPic;
        }
        Timber.i("pic file path: " + picture.getAbsolutePath());
        String mimeType = NFileUtils.getMimeType(picture);
        // A GIF is forced to image/gif, overriding whatever getMimeType returned for it.
        if (NFileUtils.isGifFile(picture)) {
            mimeType = "image/gif";
        }
        Timber.i("mime type: " + mimeType);
        TypedString optionalGeoLocation = null;
        // An empty location string is treated like null, so the geo part is passed as null rather
        // than as an empty TypedString.
        if (!Strings.isNullOrEmpty(location)) {
            optionalGeoLocation = new TypedString(location);
        }
        // Each plain value becomes its own TypedString part. The tagged call adds a tag part;
        // otherwise the two calls take the same arguments.
        if (!Strings.isNullOrEmpty(tag)) {
            mStatusInterface.sendStatuseWithRawPicAndTag(currentToken.accessToken,
                    new TypedString(status), new TypedString(IpAddr),
                    new TypedFile(mimeType, picture), optionalGeoLocation,
                    new TypedString(tag), callback);
        } else {
            mStatusInterface.sendStatuseWithRawPic(currentToken.accessToken, new TypedString(status),
                    new TypedString(IpAddr), new TypedFile(mimeType, picture), optionalGeoLocation, callback);
        }
    }

    /**
     * Joins the URL list into one comma-separated string, e.g. ["a.jpg", "b.jpg"] becomes
     * "a.jpg,b.jpg". An empty list gives "", and a null element makes Joiner throw
     * NullPointerException. The two null arguments fill fixed positions of the interface call.
     * status and location are forwarded without checks.
     */
    public void sendStatusWithUrls(String status, List<String> urls, String location,
                                   String tag, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(urls);
        String realUrl = Joiner.on(",").join(urls);
        Timber.i(realUrl);
        if (!Strings.isNullOrEmpty(tag)) {
            mStatusInterface.sendStatuseUrlTextWithTag(currentToken.accessToken, status, IpAddr, realUrl,
                    null, null, location, tag, callback);
        } else {
            mStatusInterface.sendStatuseUrlText(currentToken.accessToken, status, IpAddr, realUrl,
                    null, null, location, callback);
        }
    }

    public void deleteStatus(Long id, Callback<BooleanResult> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        // The null check has to come before id > 0, because comparing a null Long would unbox it
        // and throw without the Preconditions message.
        Preconditions.checkNotNull(id);
        Preconditions.checkArgument(id > 0);
        mStatusInterface.delete(currentToken.accessToken, id, callback);
    }

    /**
     * Same rules as deleteStatus plus a non-null schoolId, which is sent ahead of the status id.
     * statusId is null-checked before the > 0 comparison unboxes it.
     */
    public void deleteStatusInYoung(String schoolId, Long statusId, Callback<BooleanResult> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkNotNull(schoolId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.deleteInYoung(currentToken.accessToken, schoolId, statusId, callback);
    }

    /**
     * Uses the repost overload that takes an int type after the status id. The repost text,
     * coordinates and extension are not checked. Latitude is passed before longitude here, the
     * reverse of the location-posting methods.
     */
    public void repostStatusWithType(String status, Long statusId, Float latitude, Float longitude,
                                     int type,
                                     String extension, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.repost(currentToken.accessToken, status, statusId, type, IpAddr,
                latitude, longitude, extension, callback);
    }

    /**
     * Same checks as repostStatusWithType but calls the overload with no type argument.
     */
    public void repostStatus(String status, Long statusId, Float latitude, Float longitude,
                             String extension, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.repost(currentToken.accessToken, status, statusId, IpAddr, latitude, longitude,
                extension, callback);
    }

    /**
     * statusId must be non-null and greater than 0. The callback receives a Statuses, not a
     * BooleanResult as delete and report do.
     */
    public void favorStatus(Long statusId, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.favor(currentToken.accessToken, statusId, callback);
    }

    /**
     * Mirror of favorStatus with the same checks, calling unfavor instead.
     */
    public void unfavorStatus(Long statusId, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.unfavor(currentToken.accessToken, statusId, callback);
    }

    /**
     * comment and statusId are both required. The coordinates may be null, and IpAddr is sent
     * before the status id.
     */
    public void commentStatus(String comment, Long statusId, Float latitude, Float longitude,
                              Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(comment);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.comment(currentToken.accessToken, comment, IpAddr, statusId, latitude,
                longitude, callback);
    }

    /**
     * Same checks and argument order as commentStatus, but targets reply with the id of the status
     * being answered.
     */
    public void replyToStatus(String text, Long repliedStatusId, Float latitude, Float longitude, Callback<Statuses> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(repliedStatusId);
        Preconditions.checkArgument(repliedStatusId > 0);
        mStatusInterface.reply(currentToken.accessToken, text, IpAddr, repliedStatusId, latitude,
                longitude, callback);
    }

    /**
     * Only the token and the callback are checked. statusId and every paging value (offset,
     * sinceId, maxId, count, page) go to the interface exactly as given.
     */
    public void getFavors(Long statusId, int offset, long sinceId, long maxId, int count, int page,
                          Callback<ValidableArrayList<Favor>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(callback);
        mStatusInterface.getFavors(currentToken.accessToken, statusId, offset, sinceId, maxId, count,
                page, callback);
    }

    /**
     * Same unchecked paging pass-through as getFavors, returning reposts as Feed items.
     */
    public void getReposts(Long statusId, int offset, long sinceId, long maxId, int count, int page,
                           Callback<ValidableArrayList<Feed>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(callback);
        mStatusInterface.getReposts(currentToken.accessToken, statusId, offset, sinceId, maxId, count,
                page, callback);
    }

    /**
     * Same unchecked paging pass-through as getFavors, returning comments as Feed items.
     */
    public void getComments(Long statusId, int offset, long sinceId, long maxId, int count, int page,
                            Callback<ValidableArrayList<Feed>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(callback);
        mStatusInterface.getComments(currentToken.accessToken, statusId, offset, sinceId, maxId, count,
                page, callback);
    }

    public void getStatusList(long[] ids, Callback<ValidableArrayList<Feed>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(ids);
        // Allows 1 to 49 ids: an empty array or one with 50 or more ids fails with
        // IllegalArgumentException before any request.
        Preconditions.checkArgument(ids.length > 0 && ids.length < 50);
        // Each long is turned into a String, and StringUtils.joinStrings produces the single id
        // string that is sent.
        final String joinedIds = StringUtils.joinStrings(StringUtils.longArrayToStrings(ids));
        // withUserInfo is fixed at 1 for every call.
        final int withUserInfo = 1;
        mStatusInterface.getStatusList(currentToken.accessToken, joinedIds, withUserInfo, callback);
    }

    /**
     * Same id limits, joining and fixed withUserInfo as getStatusList, but returns the interface's
     * Observable instead of taking a callback.
     */
    public Observable<ValidableArrayList<Feed>> getStatusListRx(long[] ids) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(ids);
        Preconditions.checkArgument(ids.length > 0 && ids.length < 50);
        final String joinedIds = StringUtils.joinStrings(StringUtils.longArrayToStrings(ids));
        final int withUserInfo = 1;
        return mStatusInterface.getStatusListRx(currentToken.accessToken, joinedIds, withUserInfo);
    }

    /**
     * Same 1-to-49 id limit and joining as getStatusList, but getCounts is called with no
     * withUserInfo argument.
     */
    public void getStatusCounts(long[] ids, Callback<ValidableArrayList<Feed>> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(callback);
        Preconditions.checkNotNull(ids);
        Preconditions.checkArgument(ids.length > 0 && ids.length < 50);
        final String joinedIds = StringUtils.joinStrings(StringUtils.longArrayToStrings(ids));
        mStatusInterface.getCounts(currentToken.accessToken, joinedIds, callback);
    }

    /**
     * statusId must be positive and reason non-null. A null statusId fails checkNotNull before the
     * comparison can unbox it.
     */
    public void reportStatus(Long statusId, String reason, Callback<BooleanResult> callback) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(statusId);
        Preconditions.checkNotNull(reason);
        Preconditions.checkArgument(statusId > 0);
        mStatusInterface.report(currentToken.accessToken, statusId, reason, callback);
    }

    /**
     * Range checks use junit Assert, so a negative start, offset or statusId throws
     * AssertionFailedError. That is an Error, which a catch of Exception does not catch. count is
     * not checked.
     */
    public void getStatusTagLatestTimeLine(String tag, int start, long statusId, int offset,
                                           int count, Callback<ValidableArrayList<StatusTagItem>>
                                                   callback) {
        validateToken();
        Preconditions.checkNotNull(tag);
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(offset >= 0);
        Assert.assertTrue(statusId >= 0);
        mStatusInterface.getStatusTagLatestTimeLine(currentToken.accessToken, tag,
                start, statusId, offset, count, callback);
    }

    public Observable<ValidableArrayList<StatusTagItem>> getStatusTagLatestTimeLineRx(
            String tag, int start, long statusId, int offset, int count) {
        Preconditions.checkNotNull(tag);
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(offset >= 0);
        Assert.assertTrue(statusId >= 0);
        Observable<ValidableArrayList<StatusTagItem>> observable;
        // Argument checks run first, so bad arguments fail even without credentials. With no
        // usable access token the Basic overload is called with mBasicAuthStr. If that is also
        // null, the NullPointerException is thrown synchronously, before any Observable exists.
        if (currentToken == null || currentToken.accessToken == null) {
            if (mBasicAuthStr != null) {
                observable = mStatusInterface.getStatusTagLatestTimeLineRxBasic(
                        mBasicAuthStr, tag, start, statusId, offset, count);
            } else {
                throw new NullPointerException("Access token and Basic auth code are null!");
            }
        } else {
            observable = mStatusInterface.getStatusTagLatestTimeLineRx(
                    currentToken.accessToken, tag, start, statusId, offset, count);
        }
        return observable;
    }

    /**
     * count must be above 0 and offset at least 0. pagesize is forwarded without any check.
     */
    public void getStatusTagHotTimeLine(String tag, int offset, int count, int pagesize,
                                        Callback<StatusTagItemListWrapper> callback) {
        validateToken();
        Preconditions.checkNotNull(tag);
        Assert.assertTrue(count > 0);
        Assert.assertTrue(offset >= 0);
        mStatusInterface.getStatusTagHotTimeLine(currentToken.accessToken, tag, offset, count,
                pagesize, callback);
    }

    /**
     * Same Assert checks as getStatusTagHotTimeLine. The credential choice follows
     * getStatusTagLatestTimeLineRx: access token first, then basic auth, otherwise
     * NullPointerException.
     */
    public Observable<StatusTagItemListWrapper> getStatusTagHotTimeLineRx(String tag, int offset, int count, int pagesize) {
        Preconditions.checkNotNull(tag);
        Assert.assertTrue(count > 0);
        Assert.assertTrue(offset >= 0);
        Observable<StatusTagItemListWrapper> observable;
        if (currentToken == null || currentToken.accessToken == null) {
            if (mBasicAuthStr != null) {
                observable = mStatusInterface.getStatusTagHotTimeLineRxBasic(
                        mBasicAuthStr, tag, offset, count, pagesize);
            } else {
                throw new NullPointerException("Access token and Basic auth code are null!");
            }
        } else {
            observable = mStatusInterface.getStatusTagHotTimeLineRx(
                    currentToken.accessToken, tag, offset, count, pagesize);
        }
        return observable;
    }

    /**
     * Calls validateToken, so unlike getStatusTagDetailRx it offers no basic-auth fallback.
     */
    public void getStatusTagDetail(String tag, Callback<StatusTagDetail> callback) {
        validateToken();
        Preconditions.checkNotNull(tag);
        mStatusInterface.getStatusTagDetail(currentToken.accessToken, tag, callback);
    }

    /**
     * Returns an Observable of StatusTag, not the StatusTagDetail of the callback version. The
     * token-then-basic-auth rule is the same as in the other Rx tag reads.
     */
    public Observable<StatusTag> getStatusTagDetailRx(String tag) {
        Preconditions.checkNotNull(tag);
        Observable<StatusTag> observable;
        if (currentToken == null || currentToken.accessToken == null) {
            if (mBasicAuthStr != null) {
                observable = mStatusInterface.getStatusTagDetailRxBasic(
                        mBasicAuthStr, tag);
            } else {
                throw new NullPointerException("Access token and Basic auth code are null!");
            }
        } else {
            observable = mStatusInterface.getStatusTagDetailRx(
                    currentToken.accessToken, tag);
        }
        return observable;
    }

    /**
     * Looks a tag up by numeric id through the long overloads, and id must be positive.
     * Credentials are chosen as in getStatusTagDetailRx.
     */
    public Observable<StatusTag> getStatusTagDetailRxById(long id) {
        Preconditions.checkArgument(id > 0);
        Observable<StatusTag> observable;
        if (currentToken == null || currentToken.accessToken == null) {
            if (mBasicAuthStr != null) {
                observable = mStatusInterface.getStatusTagDetailRxBasic(
                        mBasicAuthStr, id);
            } else {
                throw new NullPointerException("Access token and Basic auth code are null!");
            }
        } else {
            observable = mStatusInterface.getStatusTagDetailRx(
                    currentToken.accessToken, id);
        }
        return observable;
    }

    /**
     * Only validateToken guards this call. uuid and the paging values are passed through
     * unchecked.
     */
    public void getYoungSubscribers(String uuid, int start, int offset, int count,
                                    Callback<SearchUsers> callback) {
        validateToken();
        mStatusInterface.getYoungSubscribers(currentToken.accessToken, uuid, start, offset, count,
                callback);
    }

    /**
     * Both tag and summary must be non-null. The callback receives the updated StatusTag.
     */
    public void editStatusTagDesc(String tag, String summary, Callback<StatusTag> callback) {
        validateToken();
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(summary);
        mStatusInterface.editStatusTagDesc(currentToken.accessToken, tag, summary, callback);
    }

    /**
     * Same non-null requirements as editStatusTagDesc, but creates the tag and reports a
     * StatusTagCreationResult.
     */
    public void createStatusTag(String tag, String summary, Callback<StatusTagCreationResult> callback) {
        validateToken();
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(summary);
        mStatusInterface.createStatusTag(currentToken.accessToken, tag, summary, callback);
    }

    /**
     * Observable form of sendStatusWithUrls, with the same comma joining, tag choice and fixed
     * null arguments.
     */
    public Observable<Statuses> sendStatusWithUrlsRx(String status, List<String> urls, String location,
                                                     String tag) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(urls);
        String realUrl = Joiner.on(",").join(urls);
        Timber.i(realUrl);
        if (!Strings.isNullOrEmpty(tag)) {
            return mStatusInterface.sendStatuseUrlTextWithTagRx(currentToken.accessToken, status, IpAddr,
                    realUrl, null, null, location, tag);
        } else {
            return mStatusInterface.sendStatuseUrlTextRx(currentToken.accessToken, status, IpAddr, realUrl,
                    null, null, location);
        }
    }

    /**
     * Repeats the compression, MIME override and optional-location handling of
     * sendStatusWithPicture, so a change to one should be made to both.
     */
    public Observable<Statuses> sendStatusWithPictureRx(String status, File picture, String location, String tag) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(picture);
        File compressedPic = null;
        if (!NFileUtils.isGifFile(picture)) {
            try {
                compressedPic = ImageUtility.compressImage(context, picture);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (compressedPic != null) {
            picture = compressedPic;
        }
        Timber.i("pic file path: " + picture.getAbsolutePath());
        String mimeType = NFileUtils.getMimeType(picture);
        if (NFileUtils.isGifFile(picture)) {
            mimeType = "image/gif";
        }
        Timber.i("mime type: " + mimeType);
        TypedString optionalGeoLocation = null;
        if (!Strings.isNullOrEmpty(location)) {
            optionalGeoLocation = new TypedString(location);
        }
        if (!Strings.isNullOrEmpty(tag)) {
            return mStatusInterface.sendStatuseWithRawPicAndTagRx(currentToken.accessToken,
                    new TypedString(status), new TypedString(IpAddr),
                    new TypedFile(mimeType, picture), optionalGeoLocation,
                    new TypedString(tag));
        } else {
            return mStatusInterface.sendStatuseWithRawPicRx(currentToken.accessToken, new TypedString(status),
                    new TypedString(IpAddr), new TypedFile(mimeType, picture), optionalGeoLocation);
        }
    }

    /**
     * Unlike sendStatusWithLocation, longitude and latitude are not null-checked here and go
     * straight to the interface.
     */
    public Observable<Statuses> sendStatusWithLocationRx(String status, Float longitude, Float latitude,
                                                         String extras, String tag) {
        Preconditions.checkNotNull(currentToken);
        Preconditions.checkNotNull(currentToken.accessToken);
        Preconditions.checkNotNull(status);
        if (!Strings.isNullOrEmpty(tag)) {
            return mStatusInterface.sendStatuseWithTagRx(currentToken.accessToken, status, IpAddr,
                    longitude, latitude, extras, tag);
        } else {
            return mStatusInterface.sendStatuseRx(currentToken.accessToken, status, IpAddr, longitude, latitude,
                    extras);
        }
    }
}
