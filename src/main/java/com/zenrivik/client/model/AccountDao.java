/*
 * Maps Account objects to rows of the SQLite table ACCOUNT through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into an insert
 * or update statement, and readKey and the two readEntity methods turn cursor rows back into
 * entities. All of these depend on one column order: the ordinals 0 to 10 in Properties, which is
 * also the CREATE TABLE order and the cursor offset, and which plus one gives the statement's bind
 * index. After an insert, updateKeyAfterInsert gives the entity its new row id.
 */
package com.zenrivik.client.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT". UID is UNIQUE, so insertOrReplace of an account with a null id
 * replaces the stored row of the same uid instead of adding a second one.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Must stay equal to the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key (true), and it maps to the column _id. An ordinal
         * must match the column's place in createTable; for example Uid, ordinal 3, is read at
         * cursor offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Uid = new Property(3, Long.class, "uid", false, "UID");
        public final static Property Access_token = new Property(4, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Refresh_token = new Property(5, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Expires_in = new Property(6, Long.class, "expires_in", false, "EXPIRES_IN");
        public final static Property Absolute_expire = new Property(7, Long.class, "absolute_expire", false, "ABSOLUTE_EXPIRE");
        public final static Property Token_type = new Property(8, String.class, "token_type", false, "TOKEN_TYPE");
        public final static Property Scope = new Property(9, String.class, "scope", false, "SCOPE");
        public final static Property Approved = new Property(10, Integer.class, "approved", false, "APPROVED");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form and passes itself in, so the DAO belongs to that session.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table. DaoMaster's
        // OpenHelper.onCreate passes false because the database is new there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a null id gets
        // the next rowid, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USERNAME\" TEXT," + // 2: username
                "\"UID\" INTEGER UNIQUE," + // 3: uid
                "\"ACCESS_TOKEN\" TEXT," + // 4: access_token
                "\"REFRESH_TOKEN\" TEXT," + // 5: refresh_token
                "\"EXPIRES_IN\" INTEGER," + // 6: expires_in
                "\"ABSOLUTE_EXPIRE\" INTEGER," + // 7: absolute_expire
                "\"TOKEN_TYPE\" TEXT," + // 8: token_type
                "\"SCOPE\" TEXT," + // 9: scope
                "\"APPROVED\" INTEGER);"); // 10: approved
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists keeps the drop from failing on a missing table; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // Clears the values the reused statement still holds from the previous entity, so a null
        // field below is simply left unbound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the property ordinal: id (0) binds at 1 and
            // approved (10) binds at 11.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(5, access_token);
        }

        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(6, refresh_token);
        }

        Long expires_in = entity.getExpires_in();
        if (expires_in != null) {
            stmt.bindLong(7, expires_in);
        }

        Long absolute_expire = entity.getAbsolute_expire();
        if (absolute_expire != null) {
            stmt.bindLong(8, absolute_expire);
        }

        String token_type = entity.getToken_type();
        if (token_type != null) {
            stmt.bindString(9, token_type);
        }

        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(10, scope);
        }

        Integer approved = entity.getApproved();
        if (approved != null) {
            // approved is unboxed and widened to long here; both readEntity methods read it back
            // with getInt.
            stmt.bindLong(11, approved);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. The key is that
        // first column (_id), or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so a NULL stays null in the entity
        // instead of turning into 0 or an empty value.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // access_token
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // refresh_token
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // expires_in
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // absolute_expire
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scope
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // approved
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing Account in place, with the same column order and null handling as
        // the form above that builds a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAccess_token(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRefresh_token(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpires_in(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setAbsolute_expire(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setToken_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScope(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApproved(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // Receives SQLite's row id after an insert and makes it the entity's id, so a later update
        // or delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows update() on Account rows; every column has a setter on the entity.
        return true;
    }

}
