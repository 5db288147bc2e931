/*
 * Maps Message objects to rows of the MESSAGE table through greenDAO's AbstractDao. Three places
 * must agree on column order: the Properties ordinals, the CREATE TABLE column list and the cursor
 * offsets in readEntity; bindValues uses the same order as 1-based statement indexes. Nullable
 * fields become NULL columns and read back as null, and created_at is stored as epoch
 * milliseconds.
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
 * DAO for table "MESSAGE", keyed by the server message id.
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * The same name is also written out literally in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the primary key flag and the cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Sender_id = new Property(1, Long.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(2, Long.class, "receiver_id", false, "RECEIVER_ID");
        /**
         * The Date property lives in an INTEGER column as milliseconds.
         */
        public final static Property Created_at = new Property(3, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        /**
         * Holds the type as the server sent it (1 or 2); the gif type 3 is derived by
         * Message.getRealType on read and never stored.
         */
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Pic_url = new Property(6, String.class, "pic_url", false, "PIC_URL");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes ID the SQLite rowid, so a server id is stored as the rowid
        // itself.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY," + // 0: id
                "\"SENDER_ID\" INTEGER," + // 1: sender_id
                "\"RECEIVER_ID\" INTEGER," + // 2: receiver_id
                "\"CREATED_AT\" INTEGER," + // 3: created_at
                "\"TEXT\" TEXT," + // 4: text
                "\"TYPE\" INTEGER," + // 5: type
                "\"PIC_URL\" TEXT);"); // 6: pic_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // Clearing first makes a null field leave its column NULL instead of a value bound earlier
        // on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are the ordinal plus one, so Pic_url (ordinal 6) binds at index 7.
            stmt.bindLong(1, id);
        }

        Long sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindLong(2, sender_id);
        }

        Long receiver_id = entity.getReceiver_id();
        if (receiver_id != null) {
            stmt.bindLong(3, receiver_id);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // A Date one second past the epoch binds as 1000.
            stmt.bindLong(4, created_at.getTime());
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(7, pic_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start after other columns in the cursor; offset + 0 is ID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // picUri stays null because no column holds it.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sender_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // receiver_id
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pic_url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Refills an existing instance in the same column order, and leaves its picUri as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSender_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReceiver_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPic_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // When id was null SQLite chose the rowid, and writing it back keeps the entity matching
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Message has setters for every column, so an instance can be refilled in place and given
        // its key after insert.
        return true;
    }

}
