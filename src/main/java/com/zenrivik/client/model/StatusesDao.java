package com.zenrivik.client.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "STATUSES", keyed by the server id.
 */
public class StatusesDao extends AbstractDao<Statuses, Long> {

    public static final String TABLENAME = "STATUSES";

    /**
     * Properties of entity Statuses.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Local_id = new Property(1, Long.class, "local_id", false, "LOCAL_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property Video = new Property(4, String.class, "video", false, "VIDEO");
        public final static Property Music = new Property(5, String.class, "music", false, "MUSIC");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property Commented_count = new Property(7, Integer.class, "commented_count", false, "COMMENTED_COUNT");
        public final static Property Comment_count = new Property(8, Integer.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Reposted_count = new Property(9, Integer.class, "reposted_count", false, "REPOSTED_COUNT");
        public final static Property Repost_count = new Property(10, Integer.class, "repost_count", false, "REPOST_COUNT");
        public final static Property Favor_count = new Property(11, Integer.class, "favor_count", false, "FAVOR_COUNT");
        public final static Property Created_at = new Property(12, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Latitude = new Property(13, Float.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(14, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Score = new Property(15, Float.class, "score", false, "SCORE");
        public final static Property Poi = new Property(16, String.class, "poi", false, "POI");
        public final static Property User = new Property(17, String.class, "user", false, "USER");
        public final static Property Root = new Property(18, String.class, "root", false, "ROOT");
        public final static Property Following_comments = new Property(19, String.class, "following_comments", false, "FOLLOWING_COMMENTS");
        public final static Property Following_favors = new Property(20, String.class, "following_favors", false, "FOLLOWING_FAVORS");
        public final static Property Tags = new Property(21, String.class, "tags", false, "TAGS");
        public final static Property Local_img = new Property(22, String.class, "local_img", false, "LOCAL_IMG");
        public final static Property Has_favored = new Property(23, Boolean.class, "has_favored", false, "HAS_FAVORED");
        public final static Property Is_home_time_line = new Property(24, Boolean.class, "is_home_time_line", false, "IS_HOME_TIME_LINE");
    }

    public StatusesDao(DaoConfig config) {
        super(config);
    }

    public StatusesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATUSES\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"LOCAL_ID\" INTEGER," + // 1: local_id
                "\"CONTENT\" TEXT," + // 2: content
                "\"IMAGE\" TEXT," + // 3: image
                "\"VIDEO\" TEXT," + // 4: video
                "\"MUSIC\" TEXT," + // 5: music
                "\"TYPE\" INTEGER," + // 6: type
                "\"COMMENTED_COUNT\" INTEGER," + // 7: commented_count
                "\"COMMENT_COUNT\" INTEGER," + // 8: comment_count
                "\"REPOSTED_COUNT\" INTEGER," + // 9: reposted_count
                "\"REPOST_COUNT\" INTEGER," + // 10: repost_count
                "\"FAVOR_COUNT\" INTEGER," + // 11: favor_count
                "\"CREATED_AT\" INTEGER," + // 12: created_at
                "\"LATITUDE\" REAL," + // 13: latitude
                "\"LONGITUDE\" REAL," + // 14: longitude
                "\"SCORE\" REAL," + // 15: score
                "\"POI\" TEXT," + // 16: poi
                "\"USER\" TEXT," + // 17: user
                "\"ROOT\" TEXT," + // 18: root
                "\"FOLLOWING_COMMENTS\" TEXT," + // 19: following_comments
                "\"FOLLOWING_FAVORS\" TEXT," + // 20: following_favors
                "\"TAGS\" TEXT," + // 21: tags
                "\"LOCAL_IMG\" TEXT," + // 22: local_img
                "\"HAS_FAVORED\" INTEGER," + // 23: has_favored
                "\"IS_HOME_TIME_LINE\" INTEGER);"); // 24: is_home_time_line
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATUSES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Statuses entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(2, local_id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(4, image);
        }

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(5, video);
        }

        String music = entity.getMusic();
        if (music != null) {
            stmt.bindString(6, music);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }

        Integer commented_count = entity.getCommented_count();
        if (commented_count != null) {
            stmt.bindLong(8, commented_count);
        }

        Integer comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindLong(9, comment_count);
        }

        Integer reposted_count = entity.getReposted_count();
        if (reposted_count != null) {
            stmt.bindLong(10, reposted_count);
        }

        Integer repost_count = entity.getRepost_count();
        if (repost_count != null) {
            stmt.bindLong(11, repost_count);
        }

        Integer favor_count = entity.getFavor_count();
        if (favor_count != null) {
            stmt.bindLong(12, favor_count);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(13, created_at.getTime());
        }

        Float latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(14, latitude);
        }

        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(15, longitude);
        }

        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(16, score);
        }

        String poi = entity.getPoi();
        if (poi != null) {
            stmt.bindString(17, poi);
        }

        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(18, user);
        }

        String root = entity.getRoot();
        if (root != null) {
            stmt.bindString(19, root);
        }

        String following_comments = entity.getFollowing_comments();
        if (following_comments != null) {
            stmt.bindString(20, following_comments);
        }

        String following_favors = entity.getFollowing_favors();
        if (following_favors != null) {
            stmt.bindString(21, following_favors);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(22, tags);
        }

        String local_img = entity.getLocal_img();
        if (local_img != null) {
            stmt.bindString(23, local_img);
        }

        Boolean has_favored = entity.getHas_favored();
        if (has_favored != null) {
            stmt.bindLong(24, has_favored ? 1L : 0L);
        }

        Boolean is_home_time_line = entity.getIs_home_time_line();
        if (is_home_time_line != null) {
            stmt.bindLong(25, is_home_time_line ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Statuses readEntity(Cursor cursor, int offset) {
        Statuses entity = new Statuses( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // local_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // video
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // music
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // commented_count
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // comment_count
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // reposted_count
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // repost_count
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // favor_count
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // created_at
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // longitude
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // score
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // poi
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // user
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // root
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // following_comments
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // following_favors
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tags
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // local_img
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // has_favored
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0 // is_home_time_line
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Statuses entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocal_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMusic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCommented_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setComment_count(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setReposted_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRepost_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFavor_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setLatitude(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setLongitude(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setScore(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setPoi(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUser(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRoot(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFollowing_comments(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFollowing_favors(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTags(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLocal_img(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHas_favored(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIs_home_time_line(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(Statuses entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Statuses entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
