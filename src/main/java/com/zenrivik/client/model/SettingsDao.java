/*
 * Maps Settings to rows of the SETTINGS table through greenDAO, one row per uid. The Properties
 * ordinals, the CREATE TABLE column order and the cursor offsets all run from 0 to 3, and
 * bindValues uses them plus one. A null reminder is stored as NULL and read back as null, not as
 * the class's field defaults.
 */
package com.zenrivik.client.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SETTINGS", keyed by uid.
 */
public class SettingsDao extends AbstractDao<Settings, Long> {

    /**
     * createTable and dropTable also spell the name out, so the three must change together.
     */
    public static final String TABLENAME = "SETTINGS";

    /**
     * Properties of entity Settings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UID is the primary key, so two Settings with the same uid map to the same row.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property At_remind = new Property(1, Integer.class, "at_remind", false, "AT_REMIND");
        public final static Property Comment_remind = new Property(2, Integer.class, "comment_remind", false, "COMMENT_REMIND");
        /**
         * A NULL GOD_REMIND reads back as null, which Settings.isGodRemind treats as on.
         */
        public final static Property God_remind = new Property(3, Integer.class, "god_remind", false, "GOD_REMIND");
    }

    public SettingsDao(DaoConfig config) {
        super(config);
    }

    public SettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID INTEGER PRIMARY KEY is the SQLite rowid, so the uid becomes the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS\" (" + //
                "\"UID\" INTEGER PRIMARY KEY," + // 0: uid
                "\"AT_REMIND\" INTEGER," + // 1: at_remind
                "\"COMMENT_REMIND\" INTEGER," + // 2: comment_remind
                "\"GOD_REMIND\" INTEGER);"); // 3: god_remind
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Settings entity) {
        // Clearing first keeps a null field NULL rather than a value left from an earlier bind on
        // this statement.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        Integer at_remind = entity.getAt_remind();
        if (at_remind != null) {
            // Each Integer is widened to long; at_remind 2 (never) binds as 2 at index 2.
            stmt.bindLong(2, at_remind);
        }

        Integer comment_remind = entity.getComment_remind();
        if (comment_remind != null) {
            stmt.bindLong(3, comment_remind);
        }

        Integer god_remind = entity.getGod_remind();
        if (god_remind != null) {
            stmt.bindLong(4, god_remind);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Settings readEntity(Cursor cursor, int offset) {
        // The four-argument constructor replaces the defaults 0, 0, 1 with the column values, so a
        // NULL AT_REMIND gives null and makes Settings.isValid false.
        Settings entity = new Settings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // at_remind
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // comment_remind
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // god_remind
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Settings entity, int offset) {
        // Refills an existing instance in the same column order.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAt_remind(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setComment_remind(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGod_remind(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Settings entity, long rowId) {
        // When uid was null SQLite picked the rowid, and writing it back keeps the entity's key
        // matching its row.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Settings entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Settings has a setter for every column, so an instance can be refilled in place and
        // given its key after insert.
        return true;
    }

}
