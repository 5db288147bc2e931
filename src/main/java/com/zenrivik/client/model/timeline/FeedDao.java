/*
 * Converts between Feed objects and Statuses rows in the local greenDAO database, using the DAO
 * session and Gson instance inherited from BaseDao. Feed parts that are objects or lists, such as
 * user, root, media, tags, following comments and favors, are stored as JSON strings and parsed
 * back with Gson on load. The write paths skip invalid and topic-type feeds, upsert the author
 * into the user table, and reconcile the home time line flag against any existing row before
 * insertOrReplace. The paged read builds its query from creation dates and mode flags, then
 * filters by author. Static helpers map topic and tag wrappers onto Feed.
 */
package com.zenrivik.client.model.timeline;

import android.content.Context;

import com.google.common.base.Strings;
import com.zenrivik.client.model.BaseDao;
import com.zenrivik.client.model.Statuses;
import com.zenrivik.client.model.StatusesDao;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.status.Favor;
import com.zenrivik.client.model.statustag.StatusTagItem;
import com.zenrivik.client.model.topic.TopicDetail;
import com.zenrivik.client.model.topic.TopicItem;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class FeedDao extends BaseDao {

    /**
     * Default page size used by the shorter loadFromDb overload.
     */
    private static final int pageLoadNumber = 10;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile FeedDao singleton=null;

    /**
     * Returns one shared instance; the context from the first call builds it and contexts passed
     * later are ignored.
     */
    public static FeedDao getInstance(Context context){

        if(singleton==null){
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (FeedDao.class) {
                if(singleton==null){
                    singleton=new FeedDao(context);
                }
            }
        }
        return singleton;
    }

    private FeedDao(Context context){
        super(context);
    }


    /**
     * Loads the row with the given id and rebuilds a Feed, or returns null when no row exists or
     * it fails isValid. Unlike loadFromDb, a null following-comments or favors column goes
     * straight to Gson, which yields a null list rather than an empty one.
     */
    public Feed loadFeed(Long indexId) {
        Feed newFeed = null;
        Statuses statuses = mDaoSession.getStatusesDao().load(indexId);
        if (null != statuses && statuses.isValid()) {
            User user = mGson.fromJson(statuses.getUser(), User.class);
            Feed root = mGson.fromJson(statuses.getRoot(), Feed.class);
            // Defaults a missing favored flag to false on the loaded entity so the Feed gets a
            // non-null value.
            if (statuses.getHas_favored()==null) statuses.setHas_favored(false);

            List<Feed> follow_comment = mGson.fromJson(statuses.getFollowing_comments(), new LoadFeedCommentsType().getType());
            List<Favor> follow_favor  = mGson.fromJson(statuses.getFollowing_favors(), new LoadFeedFavorsType().getType());

            newFeed = new Feed(
                    statuses.getId(), statuses.getContent(),statuses.getImage(), statuses.getVideo(), statuses.getMusic(),
                    statuses.getTags(), statuses.getType(),  statuses.getCommented_count(), statuses.getComment_count(),
                    statuses.getReposted_count(), statuses.getRepost_count(), statuses.getFavor_count(), statuses.getLatitude(),
                    statuses.getLongitude(), statuses.getCreated_at(), user, root,  statuses.getScore(),
                    follow_comment, follow_favor,statuses.getPoi(),statuses.getHas_favored(),
                    statuses.getIs_home_time_line(),statuses.getPhotoQueue(),statuses.getLocal_id());
        }
        return newFeed;
    }



    /**
     * Same conversion as loadFeed, but for a Statuses the caller already holds; returns null for
     * null or invalid input.
     */
    public Feed statusesToFeed(Statuses statuses){
        Feed newFeed = null;


        if (null != statuses && statuses.isValid()) {
            User user = mGson.fromJson(statuses.getUser(), User.class);
            Feed root = mGson.fromJson(statuses.getRoot(), Feed.class);
            if (statuses.getHas_favored()==null) statuses.setHas_favored(false);

            List<Feed> follow_comment = mGson.fromJson(statuses.getFollowing_comments(), new StatusesToFeedCommentsType().getType());
            List<Favor> follow_favor  = mGson.fromJson(statuses.getFollowing_favors(), new StatusesToFeedFavorsType().getType());

            newFeed = new Feed(
                    statuses.getId(), statuses.getContent(),statuses.getImage(), statuses.getVideo(), statuses.getMusic(),
                    statuses.getTags(), statuses.getType(),  statuses.getCommented_count(), statuses.getComment_count(),
                    statuses.getReposted_count(), statuses.getRepost_count(), statuses.getFavor_count(), statuses.getLatitude(),
                    statuses.getLongitude(), statuses.getCreated_at(), user, root,  statuses.getScore(),
                    follow_comment, follow_favor,statuses.getPoi(),statuses.getHas_favored(),
                    statuses.getIs_home_time_line(),statuses.getPhotoQueue(),statuses.getLocal_id());
        }
        return newFeed;
    }


    /**
     * Overload that pages by pageLoadNumber, so each windowed query returns at most 10 rows.
     */
    public List<Feed> loadFromDb(Date indexedCreatedDate, Date indexedCreatedDate2, int type, boolean load_from_score,
                                 Long friendId, boolean isHomeTimeLine) {
        return loadFromDb(indexedCreatedDate, indexedCreatedDate2, pageLoadNumber, type, load_from_score, friendId, isHomeTimeLine);
    }



    /**
     * Builds one query from the mode flags, runs it, and converts each valid row to a Feed. The
     * type argument picks the window: 0 takes rows newer than createAt1, newest first; 1 takes the
     * same rows oldest first; 2 takes rows older than createAt2, newest first. Rows of type 1 are
     * excluded in all three.
     */
    public List<Feed> loadFromDb(Date createAt1, Date createAt2, int limit, int type, boolean load_from_score,
                                 Long friendId, boolean isHomeTimeLine) {

        QueryBuilder qb = mDaoSession.getStatusesDao().queryBuilder();
        WhereCondition show_only_feed_condition = null;
        // Score mode ignores type and isHomeTimeLine: it returns scored rows newer than createAt1,
        // oldest first, and leaves show_only_feed_condition null, which the switch below never
        // reaches in this mode.
        if (load_from_score){
            qb.where(StatusesDao.Properties.Created_at.gt(createAt1))
                    .where(StatusesDao.Properties.Score.isNotNull())
                    .orderAsc(StatusesDao.Properties.Created_at).limit(limit);
        } else if (isHomeTimeLine){
            // Home mode keeps only rows whose flag is stored as true.
            show_only_feed_condition = qb.and(StatusesDao.Properties.Is_home_time_line.isNotNull(),
                    StatusesDao.Properties.Is_home_time_line.eq(true));
        }
        else{
            // Otherwise keeps rows whose flag is null or false, so home and non-home rows never
            // share a result.
            show_only_feed_condition = qb.or(StatusesDao.Properties.Is_home_time_line.isNull(),
                    StatusesDao.Properties.Is_home_time_line.eq(false));
        }

        if (!load_from_score){
            // Any other type value adds no condition, order or limit, so qb.list() returns the
            // whole table.
            switch (type) {
                case 0:
                    qb.where(qb.and(StatusesDao.Properties.Type.notEq(1), StatusesDao.Properties.Created_at.gt(createAt1)),show_only_feed_condition)
                            .orderDesc(StatusesDao.Properties.Created_at).limit(limit);
                    break;
                case 1:
                    qb.where(qb.and(StatusesDao.Properties.Type.notEq(1), StatusesDao.Properties.Created_at.gt(createAt1)),show_only_feed_condition)
                            .orderAsc(StatusesDao.Properties.Created_at).limit(limit);
                    break;
                case 2:
                    qb.where(qb.and(StatusesDao.Properties.Type.notEq(1), StatusesDao.Properties.Created_at.lt(createAt2)),show_only_feed_condition)
                            .orderDesc(StatusesDao.Properties.Created_at).limit(limit);
                    break;
            }
        }

        List<Statuses> listFeedModels = qb.list();
        List<Feed> feeds = new ArrayList<>();

        for (Statuses statuses : listFeedModels) {
            // Rows failing isValid are dropped without notice.
            if(statuses.isValid()) {
                User user = mGson.fromJson(statuses.getUser(), User.class);
                Feed root = mGson.fromJson(statuses.getRoot(), Feed.class);

                // The author filter runs after the limit, so a page may hold fewer rows than
                // requested; rows whose user parses to null are kept. For example, with limit 10
                // and three rows by other authors, seven feeds come back.
                if (friendId != null && friendId > 0 && user!=null && !friendId.equals(user.getUid()))
                    continue;
                // Empty JSON arrays make Gson return empty lists instead of null for rows with no
                // following comments or favors.
                if(statuses.getFollowing_comments()==null) {
                    statuses.setFollowing_comments("[]");
                }

                if(statuses.getFollowing_favors()==null) {
                    statuses.setFollowing_favors("[]");
                }

                if (statuses.getHas_favored()==null) statuses.setHas_favored(false);

                List<Feed> follow_comment = mGson.fromJson(statuses.getFollowing_comments(), new LoadFromDbCommentsType().getType());
                List<Favor> follow_favor  = mGson.fromJson(statuses.getFollowing_favors(), new LoadFromDbFavorsType().getType());

                Feed feed = new Feed(
                        statuses.getId(), statuses.getContent(),statuses.getImage(), statuses.getVideo(), statuses.getMusic(),
                        statuses.getTags(), statuses.getType(),  statuses.getCommented_count(), statuses.getComment_count(),
                        statuses.getReposted_count(), statuses.getRepost_count(), statuses.getFavor_count(), statuses.getLatitude(),
                        statuses.getLongitude(), statuses.getCreated_at(), user, root,  statuses.getScore(),
                        follow_comment, follow_favor,statuses.getPoi(),statuses.getHas_favored(),
                        statuses.getIs_home_time_line(),statuses.getPhotoQueue(),statuses.getLocal_id());

                feeds.add(feed);
            }
        }

        return feeds;
    }



    /**
     * Writes each valid, non-topic feed as a Statuses row, upserting its author first. A null list
     * returns at once; null or invalid entries are skipped one by one.
     */
    public void storeToDb(List<Feed> feeds,Boolean isHomeTimeLine) {
        if (feeds == null)
            return;
        for (Feed entity : feeds) {
            if (entity == null || !entity.isValid())
                continue;
            // Topic-type feeds are never written by this method.
            if(Feed.FEED_TYPE.TYPE_TOPIC_1.equals(entity.getType()) || Feed.FEED_TYPE.TYPE_TOPIC_0.equals(entity.getType()))
                continue;

            Timber.i("storeToDb:  "+entity.getId());

            // The author row is upserted only when present and valid; the status is stored either
            // way.
            if(entity != null && (entity.getUser() != null) && entity.getUser().isValid())
                mDaoSession.getUserDao().insertOrReplace(entity.getUser());

            String user_string;
            String root_string;
            String imageStr;
            String videoStr;
            String musicStr;
            String tagsStr;
            String follow_comment;
            String follow_favor;
            String local_img;
            // Mutates the caller's Feed so the stored favored column is never null.
            if (entity.isFavored()==null)
                entity.setFavored(false);
            entity.setIs_home_time_line(isHomeTimeLine);  // to mark which feed should appear in home time line

            // A null user serializes to the JSON literal null, which the load paths parse back to
            // a null user.
            user_string = mGson.toJson(entity.getUser(), User.class).toString();

            local_img = mGson.toJson(entity.getLocalImgList(), new StoreToDbLocalImgType().getType());
            root_string = entity.getRootStr();
            follow_comment = entity.getFollowing_commentsStr();
            follow_favor = entity.getFollowing_favorsStr();
            imageStr = entity.getImageStr();
            videoStr = entity.getVideoStr();
            musicStr = entity.getMusicStr();
            tagsStr = entity.getTagsStr();

            // merge all json string


            Statuses statuses = new Statuses(entity.getId(), entity.getLocalId(),entity.getContent(), imageStr, videoStr, musicStr,
                    entity.getType(), entity.getCommentedCount(), entity.getCommentCount(),
                    entity.getRepostedCount(), entity.getRepostCount(), entity.getFavorCount(),
                    entity.getCreatedAt(), entity.getLatitude(), entity.getLongitude(),
                    entity.getScore(),entity.getPoi(), user_string, root_string, follow_comment, follow_favor,
                    tagsStr,local_img,entity.isFavored(),entity.getIs_home_time_line());

            // An existing valid row is flagged true if either its stored flag or isHomeTimeLine is
            // true (null counts as false). A row stored as true and re-stored with false stays true.
            Statuses ExistingDbStatuses = mDaoSession.getStatusesDao().load(statuses.getId());
            // With no valid existing row, the new row keeps isHomeTimeLine as passed, which may be
            // null.
            if (null != ExistingDbStatuses && ExistingDbStatuses.isValid()){
                statuses.setIs_home_time_line(
                        Boolean.TRUE.equals(ExistingDbStatuses.getIs_home_time_line()) || Boolean.TRUE.equals(isHomeTimeLine)
                );
            }

            // The row is keyed by the status id, so storing the same id again overwrites every
            // column.
            mDaoSession.getStatusesDao().insertOrReplace(statuses);
            Timber.i("storeToDb done:  "+statuses.getId()+"  "+statuses.getRoot());
        }
    }


    /**
     * Collects the statuses inside tag items and stores them as non-home feeds. Because storeToDb
     * ORs the flag with the existing row, this never clears a row already on the home time line.
     */
    public void storeStatusTagItemToDb(List<StatusTagItem> items) {
        if (null == items || 0 == items.size()) {
            return;
        }
        Timber.i("storeStatusTagItemToDb  begin");
        List<Feed> feeds = new ArrayList<>();
        for (StatusTagItem item : items) {
            if (null == item || null == item.getStatus() ) {
                continue;
            }
            Feed status = item.getStatus();
            if(!status.isValid())
                continue;
            feeds.add(status);
        }
        storeToDb(feeds, false);
        Timber.i("storeStatusTagItemToDb  end");
    }

    /**
     * Same flow as storeStatusTagItemToDb for topic items, again storing with the home flag false.
     */
    public void storeTopicsToDb(List<TopicItem> items) {
        if (null == items || 0 == items.size()) {
            return;
        }
        Timber.i("storeTopicsToDb  begin");
        List<Feed> feeds = new ArrayList<>();
        for (TopicItem item : items) {
            if (null == item || null == item.getStatus() ) {
                continue;
            }
            Feed status = item.getStatus();
            if(!status.isValid())
                continue;
            feeds.add(status);
        }
        storeToDb(feeds,false);
        Timber.i("storeTopicsToDb  end");
    }

    /**
     * Stores one feed like storeToDb except for the home flag: an existing valid row keeps its
     * stored flag, null read as false, and isHomeTimeLine applies only to a new row. For example,
     * an existing row with a null flag is rewritten with false even when true is passed.
     */
    public void storeSingleFeedToDb(Feed entity, Boolean isHomeTimeLine) {
        if (entity ==null || !entity.isValid())
            return;
        if(Feed.FEED_TYPE.TYPE_TOPIC_1.equals(entity.getType()) || Feed.FEED_TYPE.TYPE_TOPIC_0.equals(entity.getType()))
            return;
        Timber.i("storeSingleFeedToDb  "+entity.getId());

        if(entity != null && (entity.getUser() != null) && entity.getUser().isValid())
            mDaoSession.getUserDao().insertOrReplace(entity.getUser());

        String user_string;
        String root_string;
        String imageStr;
        String videoStr;
        String musicStr;
        String tagsStr;
        String follow_comment;
        String follow_favor;
        String local_img;



        user_string = mGson.toJson(entity.getUser(), User.class).toString();

        root_string = entity.getRootStr();
        follow_comment = entity.getFollowing_commentsStr();
        follow_favor = entity.getFollowing_favorsStr();
        imageStr = entity.getImageStr();
        videoStr = entity.getVideoStr();
        musicStr = entity.getMusicStr();
        tagsStr = entity.getTagsStr();
        local_img = mGson.toJson(entity.getLocalImgList(), new StoreSingleFeedToDbLocalImgType().getType());


        if (entity.isFavored()==null)
            entity.setFavored(false);

        entity.setIs_home_time_line(isHomeTimeLine);  // to mark which feed should appear in home time line

        // merge all json string
        Statuses statuses = new Statuses(entity.getId(), entity.getLocalId(),entity.getContent(), imageStr, videoStr, musicStr,
                entity.getType(), entity.getCommentedCount(), entity.getCommentCount(),
                entity.getRepostedCount(), entity.getRepostCount(), entity.getFavorCount(),
                entity.getCreatedAt(), entity.getLatitude(), entity.getLongitude(),
                entity.getScore(), entity.getPoi(), user_string, root_string, follow_comment, follow_favor,
                tagsStr,local_img, entity.isFavored(),entity.getIs_home_time_line());

        Statuses ExistingDbStatuses = mDaoSession.getStatusesDao().load(statuses.getId());
        if (null != ExistingDbStatuses && ExistingDbStatuses.isValid()){
            statuses.setIs_home_time_line(
                    (ExistingDbStatuses.getIs_home_time_line()==null) ? false : ExistingDbStatuses.getIs_home_time_line()
            );
        }


        mDaoSession.getStatusesDao().insertOrReplace(statuses);
        Timber.i("storeSingleFeedToDb  done "+entity.getId()+"  "+statuses.getRoot());
    }




    /**
     * Same steps and home flag rule as storeSingleFeedToDb, writing the feed's own favored value,
     * defaulted to false when null.
     */
    public void storeSingleFeedToDbUsingRealFavor(Feed entity, Boolean isHomeTimeLine) {
        if (entity ==null || !entity.isValid())
            return;
        if(Feed.FEED_TYPE.TYPE_TOPIC_1.equals(entity.getType()) || Feed.FEED_TYPE.TYPE_TOPIC_0.equals(entity.getType()))
            return;
        Timber.i("storeSingleFeedToDbUsingRealFavor  "+entity.getId());

        if(entity.getUser() != null && entity.getUser().isValid())
            mDaoSession.getUserDao().insertOrReplace(entity.getUser());

        String user_string;
        String root_string;
        String imageStr;
        String videoStr;
        String musicStr;
        String tagsStr;
        String follow_comment;
        String follow_favor;
        String local_img;



        user_string = mGson.toJson(entity.getUser(), User.class);

        root_string = entity.getRootStr();
        follow_comment = entity.getFollowing_commentsStr();
        follow_favor = entity.getFollowing_favorsStr();
        imageStr = entity.getImageStr();
        videoStr = entity.getVideoStr();
        musicStr = entity.getMusicStr();
        tagsStr = entity.getTagsStr();
        local_img = mGson.toJson(entity.getLocalImgList(), new StoreSingleFeedRealFavorLocalImgType().getType());

        if (entity.isFavored()==null)
            entity.setFavored(false);

        entity.setIs_home_time_line(isHomeTimeLine);  // to mark which feed should appear in home time line

        // merge all json string
        Statuses statuses = new Statuses(entity.getId(),entity.getLocalId(), entity.getContent(), imageStr, videoStr, musicStr,
                entity.getType(), entity.getCommentedCount(), entity.getCommentCount(),
                entity.getRepostedCount(), entity.getRepostCount(), entity.getFavorCount(),
                entity.getCreatedAt(),  entity.getLatitude(), entity.getLongitude(),
                entity.getScore(), entity.getPoi(), user_string, root_string, follow_comment, follow_favor,tagsStr,
                local_img, entity.isFavored(),entity.getIs_home_time_line());

        Statuses ExistingDbStatuses = mDaoSession.getStatusesDao().load(statuses.getId());
        if (null != ExistingDbStatuses && ExistingDbStatuses.isValid()){
            statuses.setIs_home_time_line(
                    (ExistingDbStatuses.getIs_home_time_line()==null) ? false : ExistingDbStatuses.getIs_home_time_line()
            );
        }

        mDaoSession.getStatusesDao().insertOrReplace(statuses);
        Timber.i("storeSingleFeedToDbUsingRealFavor  done "+entity.getId()+"  "+statuses.getRoot());
    }


    /**
     * Maps a topic detail onto a Feed: name becomes content, description becomes poi, banner and
     * feature images become one-element image and video lists, left empty when blank, and the
     * creator becomes a user holding only a uid.
     */
    public static Feed TopicDetailToFeed(TopicDetail detail) {
        Feed feed = new Feed();

        feed.setId(detail.getId());
        feed.setCreatedAt(detail.getCreated_at());
        feed.setContent(detail.getName());
        feed.setPoi(detail.getDesc());
        ArrayList<String> picuris = new ArrayList<>();
        if (!Strings.isNullOrEmpty(detail.getBanner_img_url())) {
            picuris.add(detail.getBanner_img_url());
        }
        feed.setImage(picuris);
        ArrayList<String> featureimg = new ArrayList<>();
        if (!Strings.isNullOrEmpty(detail.getFeature_img_url())) {
            featureimg.add(detail.getFeature_img_url());
        }
        feed.setVideo(featureimg);
        // Topic types other than 0 and 1 leave the feed type unset.
        switch (detail.getType()) {
            case 0:
                feed.setType(Feed.FEED_TYPE.TYPE_TOPIC_0);
                break;
            case 1:
                feed.setType(Feed.FEED_TYPE.TYPE_TOPIC_1);
                break;
        }
        User user = new User();
        user.setUid(detail.getCreator_uid());
        feed.setUser(user);
        return feed;
    }

    /**
     * Reverse mapping; feed.getUser() must be non-null. The detail id is read from the feed's
     * topic id field, not its id, and only the first image and first video entries are used.
     */
    public static TopicDetail FeedToTopicDetail(Feed feed) {
        TopicDetail detail = new TopicDetail();
        detail.setCreated_at(feed.getCreatedAt());
        detail.setCreator_uid(feed.getUser().getUid());
        detail.setId(feed.getTopicId());
        detail.setName(feed.getContent());
        detail.setDesc(feed.getPoi());
        if(feed.getImage()!=null && feed.getImage().size()>0)detail.setBanner_img_url(feed.getImage().get(0));
        if(feed.getVideo()!=null && feed.getVideo().size()>0)detail.setFeature_img_url(feed.getVideo().get(0));
        // Any non-topic feed type leaves the detail type unset.
        if (Feed.FEED_TYPE.TYPE_TOPIC_0.equals(feed.getType())) {
            detail.setType(0);
        } else if (Feed.FEED_TYPE.TYPE_TOPIC_1.equals(feed.getType())) {
            detail.setType(1);
        }
        return detail;
    }

    /**
     * Tags the Feed from item.getStatus() with the topic item and topic ids and returns that same
     * object.
     */
    public static Feed TopicItemToFeed(TopicItem item) {
        Feed status = item.getStatus();
        status.setTopicItemId(item.getId());
        status.setTopicId(item.getTopic_id());
        return status;
    }

    /**
     * Tags the Feed from item.getStatus() with the tag item id and returns that same object.
     */
    public static Feed StatusTagItemToFeed(StatusTagItem item) {
        Feed status = item.getStatus();
        status.setStatusTagItemId(item.getId());
        return status;
    }

    /**
     * Builds a Statuses from a Feed without touching the database or reconciling the home flag;
     * returns null for null or invalid input. A null favored flag on the passed Feed is set to
     * false.
     */
    public Statuses feedToStatus(Feed entity ){
        Statuses statuses = null;

        if(entity != null && entity.isValid()) {

            String user_string;
            String root_string;
            String imageStr;
            String videoStr;
            String musicStr;
            String tagsStr;
            String follow_comment;
            String follow_favor;
            String local_img;



            if (entity.isFavored()==null)
                entity.setFavored(false);

            user_string = mGson.toJson(entity.getUser(), User.class).toString();

            // Unlike the store methods, local images are serialized only when hasLocalImg is true;
            // otherwise the column is null.
            local_img = entity.hasLocalImg() ? mGson.toJson(entity.getLocalImgList(), new FeedToStatusLocalImgType().getType()) : null;

            root_string = entity.getRootStr();
            follow_comment = entity.getFollowing_commentsStr();
            follow_favor = entity.getFollowing_favorsStr();
            imageStr = entity.getImageStr();
            videoStr = entity.getVideoStr();
            musicStr = entity.getMusicStr();
            tagsStr = entity.getTagsStr();


            // merge all json string
             statuses = new Statuses(entity.getId(),entity.getLocalId(), entity.getContent(), imageStr, videoStr, musicStr,
                    entity.getType(), entity.getCommentedCount(), entity.getCommentCount(),
                    entity.getRepostedCount(), entity.getRepostCount(), entity.getFavorCount(),
                    entity.getCreatedAt(),  entity.getLatitude(), entity.getLongitude(),
                    entity.getScore(), entity.getPoi(), user_string, root_string, follow_comment, follow_favor,tagsStr,
                    local_img, entity.isFavored(),entity.getIs_home_time_line());

        }
        return statuses;
    }



}
