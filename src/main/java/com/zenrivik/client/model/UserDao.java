/*
 * Maps User objects to rows of the SQLite table USER through greenDAO's AbstractDao. Each field's
 * ordinal in Properties is also its column position in createTable and its cursor offset in
 * readKey and both readEntity methods, and it is one less than its bind index in bindValues, so
 * all of these must change together. Writes go from an entity through bindValues into a statement,
 * and reads go from a cursor through readEntity. After an insert, updateKeyAfterInsert writes the
 * row id SQLite assigned back into uid. A null field is stored as SQL NULL and comes back as null.
 */
package com.zenrivik.client.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "USER", keyed by uid.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * createTable and dropTable spell the table name literally instead of using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Uid is the only property with the flag set. Its column is INTEGER PRIMARY KEY, which
         * SQLite treats as the row id. Id is a separate, nullable column and not the key.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Avatar_url = new Property(4, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
        /**
         * A Date is kept in an INTEGER column as milliseconds since the epoch; bindValues and
         * readEntity do the conversion.
         */
        public final static Property Birthday = new Property(6, Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Province_id = new Property(8, Integer.class, "province_id", false, "PROVINCE_ID");
        public final static Property City_id = new Property(9, Integer.class, "city_id", false, "CITY_ID");
        public final static Property School_id = new Property(10, Integer.class, "school_id", false, "SCHOOL_ID");
        public final static Property Department_id = new Property(11, Integer.class, "department_id", false, "DEPARTMENT_ID");
        public final static Property School_year = new Property(12, Integer.class, "school_year", false, "SCHOOL_YEAR");
        public final static Property Degree = new Property(13, Integer.class, "degree", false, "DEGREE");
        public final static Property Approved = new Property(14, Integer.class, "approved", false, "APPROVED");
        public final static Property Authenticate_image = new Property(15, String.class, "authenticate_image", false, "AUTHENTICATE_IMAGE");
        /**
         * The four Boolean properties are stored in INTEGER columns as 1 or 0, with NULL kept for
         * an unknown value.
         */
        public final static Property Following = new Property(16, Boolean.class, "following", false, "FOLLOWING");
        public final static Property Follow_me = new Property(17, Boolean.class, "follow_me", false, "FOLLOW_ME");
        public final static Property Blocking = new Property(18, Boolean.class, "blocking", false, "BLOCKING");
        public final static Property Block_me = new Property(19, Boolean.class, "block_me", false, "BLOCK_ME");
        public final static Property Followers_count = new Property(20, Integer.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Friends_count = new Property(21, Integer.class, "friends_count", false, "FRIENDS_COUNT");
        public final static Property Statuses_count = new Property(22, Integer.class, "statuses_count", false, "STATUSES_COUNT");
        /**
         * Distance is the only REAL column; it is written as a double and read back with getFloat.
         */
        public final static Property Distance = new Property(23, Float.class, "distance", false, "DISTANCE");
        public final static Property Feature_imgs = new Property(24, String.class, "feature_imgs", false, "FEATURE_IMGS");
        public final static Property Tags = new Property(25, String.class, "tags", false, "TAGS");
        public final static Property User_tag_relations = new Property(26, String.class, "user_tag_relations", false, "USER_TAG_RELATIONS");
        public final static Property Province = new Property(27, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(28, String.class, "city", false, "CITY");
        public final static Property School = new Property(29, String.class, "school", false, "SCHOOL");
        public final static Property Department = new Property(30, String.class, "department", false, "DEPARTMENT");
        public final static Property Latest_status = new Property(31, String.class, "latest_status", false, "LATEST_STATUS");
    }

    /**
     * Builds the DAO from its table configuration alone, with no DaoSession.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also passes the DaoSession on to AbstractDao.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on a database that already has the table does
        // nothing. When it is false, SQLite fails with an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the ordinals. Adding a column at the end leaves every
        // existing offset and bind index valid, while inserting one in the middle shifts every
        // later one in Properties, bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UID\" INTEGER PRIMARY KEY," + // 0: uid
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"USERNAME\" TEXT," + // 3: username
                "\"AVATAR_URL\" TEXT," + // 4: avatar_url
                "\"GENDER\" INTEGER," + // 5: gender
                "\"BIRTHDAY\" INTEGER," + // 6: birthday
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"PROVINCE_ID\" INTEGER," + // 8: province_id
                "\"CITY_ID\" INTEGER," + // 9: city_id
                "\"SCHOOL_ID\" INTEGER," + // 10: school_id
                "\"DEPARTMENT_ID\" INTEGER," + // 11: department_id
                "\"SCHOOL_YEAR\" INTEGER," + // 12: school_year
                "\"DEGREE\" INTEGER," + // 13: degree
                "\"APPROVED\" INTEGER," + // 14: approved
                "\"AUTHENTICATE_IMAGE\" TEXT," + // 15: authenticate_image
                "\"FOLLOWING\" INTEGER," + // 16: following
                "\"FOLLOW_ME\" INTEGER," + // 17: follow_me
                "\"BLOCKING\" INTEGER," + // 18: blocking
                "\"BLOCK_ME\" INTEGER," + // 19: block_me
                "\"FOLLOWERS_COUNT\" INTEGER," + // 20: followers_count
                "\"FRIENDS_COUNT\" INTEGER," + // 21: friends_count
                "\"STATUSES_COUNT\" INTEGER," + // 22: statuses_count
                "\"DISTANCE\" REAL," + // 23: distance
                "\"FEATURE_IMGS\" TEXT," + // 24: feature_imgs
                "\"TAGS\" TEXT," + // 25: tags
                "\"USER_TAG_RELATIONS\" TEXT," + // 26: user_tag_relations
                "\"PROVINCE\" TEXT," + // 27: province
                "\"CITY\" TEXT," + // 28: city
                "\"SCHOOL\" TEXT," + // 29: school
                "\"DEPARTMENT\" TEXT," + // 30: department
                "\"LATEST_STATUS\" TEXT);"); // 31: latest_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there does nothing instead of
        // raising an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement is reused from one entity to the next, and a null field skips its bind.
        // Clearing first makes such fields go in as NULL. Without it, the previous entity's value
        // would stay bound and be written into this row.
        stmt.clearBindings();

        // SQLite parameters count from 1, so each bind index is the ordinal plus one: uid, ordinal
        // 0, binds at 1 and latest_status, ordinal 31, at 32. A null uid leaves parameter 1 NULL,
        // and SQLite then picks a new row id on insert.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(5, avatar_url);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            // An Integer field is unboxed and widened to long, because SQLiteStatement only binds
            // long for integer values.
            stmt.bindLong(6, gender);
        }

        Date birthday = entity.getBirthday();
        if (birthday != null) {
            // getTime gives epoch milliseconds, so a Date of 86400000 ms is stored as 86400000,
            // and readEntity rebuilds the same instant with new Date(86400000).
            stmt.bindLong(7, birthday.getTime());
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }

        Integer province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindLong(9, province_id);
        }

        Integer city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindLong(10, city_id);
        }

        Integer school_id = entity.getSchool_id();
        if (school_id != null) {
            stmt.bindLong(11, school_id);
        }

        Integer department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindLong(12, department_id);
        }

        Integer school_year = entity.getSchool_year();
        if (school_year != null) {
            stmt.bindLong(13, school_year);
        }

        Integer degree = entity.getDegree();
        if (degree != null) {
            stmt.bindLong(14, degree);
        }

        Integer approved = entity.getApproved();
        if (approved != null) {
            stmt.bindLong(15, approved);
        }

        String authenticate_image = entity.getAuthenticate_image();
        if (authenticate_image != null) {
            stmt.bindString(16, authenticate_image);
        }

        Boolean following = entity.getFollowing();
        if (following != null) {
            // true binds 1 and false binds 0. A null Boolean is left unbound, so it stays NULL,
            // and all three states survive the round trip.
            stmt.bindLong(17, following ? 1L : 0L);
        }

        Boolean follow_me = entity.getFollow_me();
        if (follow_me != null) {
            stmt.bindLong(18, follow_me ? 1L : 0L);
        }

        Boolean blocking = entity.getBlocking();
        if (blocking != null) {
            stmt.bindLong(19, blocking ? 1L : 0L);
        }

        Boolean block_me = entity.getBlock_me();
        if (block_me != null) {
            stmt.bindLong(20, block_me ? 1L : 0L);
        }

        Integer followers_count = entity.getFollowers_count();
        if (followers_count != null) {
            stmt.bindLong(21, followers_count);
        }

        Integer friends_count = entity.getFriends_count();
        if (friends_count != null) {
            stmt.bindLong(22, friends_count);
        }

        Integer statuses_count = entity.getStatuses_count();
        if (statuses_count != null) {
            stmt.bindLong(23, statuses_count);
        }

        Float distance = entity.getDistance();
        if (distance != null) {
            // The Float is widened to double for the REAL column. Every float is exactly
            // representable as a double, so getFloat in readEntity gives back the same value.
            stmt.bindDouble(24, distance);
        }

        String feature_imgs = entity.getFeature_imgs();
        if (feature_imgs != null) {
            stmt.bindString(25, feature_imgs);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(26, tags);
        }

        String user_tag_relations = entity.getUser_tag_relations();
        if (user_tag_relations != null) {
            stmt.bindString(27, user_tag_relations);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(28, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(29, city);
        }

        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(30, school);
        }

        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(31, department);
        }

        String latest_status = entity.getLatest_status();
        if (latest_status != null) {
            stmt.bindString(32, latest_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 when the cursor holds
        // only USER columns, larger when they follow other columns. A NULL uid column gives a null
        // key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, because getLong, getInt and getFloat return
        // primitives and cannot give null. The constructor arguments must keep the ordinal order
        // exactly. A swap between two columns of the same type would still compile but would fill
        // the wrong fields.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar_url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // province_id
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // city_id
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // school_id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // department_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // school_year
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // degree
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // approved
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // authenticate_image
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // following
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // follow_me
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // blocking
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // block_me
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // followers_count
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // friends_count
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // statuses_count
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // distance
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // feature_imgs
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tags
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_tag_relations
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // province
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // city
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // school
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // department
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) // latest_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place, using the same column mapping as the constructing
        // form above. Every setter is called, so a NULL column clears a value the object held
        // before.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvince_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCity_id(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSchool_id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDepartment_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSchool_year(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDegree(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setApproved(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setAuthenticate_image(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value reads as true, not just 1. A stored 2, for example, becomes
        // true, and only 0 reads as false.
        entity.setFollowing(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setFollow_me(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setBlocking(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setBlock_me(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setFollowers_count(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setFriends_count(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setStatuses_count(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setDistance(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setFeature_imgs(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTags(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUser_tag_relations(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProvince(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCity(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSchool(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDepartment(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLatest_status(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the row id SQLite assigned on insert. Because UID is INTEGER PRIMARY KEY, that
        // value is the uid column itself, so writing it back keeps the entity's key matching its
        // row. For example, inserting with a null uid into an empty table gives rowId 1, and uid
        // becomes 1.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of throwing. A non-null entity that has not been
        // inserted yet may also return null here, since its uid can still be unset.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run its update and refresh operations on User rows;
        // these rely on bindValues and on readEntity's in-place form.
        return true;
    }

}
