/*
 * Maps CollectionEntity objects to rows of the COLLECTION_ENTITY table for the greenDAO library,
 * which calls these methods when it inserts, loads or refreshes rows. Writing goes through the two
 * bindValues forms, one for the platform statement and one for the library's wrapper, and reading
 * goes through the two readEntity forms. Properties, createTable, both binders and both readers
 * share one column order: id, fileUrl, fileType, isDelete, isLongClick, love, downloads, times,
 * locked. The key is the nullable Long id stored in _id.
 */
package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CollectionEntityDao extends AbstractDao<CollectionEntity, Long> {

    public static final String TABLENAME = "COLLECTION_ENTITY";

    /**
     * Properties of entity CollectionEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the cursor column index. Reordering these without changing
         * createTable and readEntity misreads every row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileUrl = new Property(1, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FileType = new Property(2, int.class, "fileType", false, "FILE_TYPE");
        public final static Property IsDelete = new Property(3, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsLongClick = new Property(4, boolean.class, "isLongClick", false, "IS_LONG_CLICK");
        public final static Property Love = new Property(5, int.class, "love", false, "LOVE");
        public final static Property Downloads = new Property(6, int.class, "downloads", false, "DOWNLOADS");
        public final static Property Times = new Property(7, long.class, "times", false, "TIMES");
        public final static Property Locked = new Property(8, int.class, "locked", false, "LOCKED");
    }


    public CollectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Empty, so the statement is a plain CREATE TABLE and SQLite raises an error if the table
        // already exists; it must run only where the table is absent, as in onCreate or after
        // dropTable.
        String ifNotExists = "";
        // Because _id is INTEGER PRIMARY KEY, SQLite fills it with a new rowid when no id is
        // bound; the NOT NULL columns hold primitive fields, which always have a value to bind.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"COLLECTION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_URL\" TEXT," + // 1: fileUrl
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 2: fileType
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 3: isDelete
                "\"IS_LONG_CLICK\" INTEGER NOT NULL ," + // 4: isLongClick
                "\"LOVE\" INTEGER NOT NULL ," + // 5: love
                "\"DOWNLOADS\" INTEGER NOT NULL ," + // 6: downloads
                "\"TIMES\" INTEGER NOT NULL ," + // 7: times
                "\"LOCKED\" INTEGER NOT NULL );").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"COLLECTION_ENTITY\"");
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's starting offset; a NULL _id comes back as
        // null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(CollectionEntity entity, long rowId) {
        // Copies the rowid SQLite chose back into the object: inserting an entity with a null id
        // that lands as rowid 7 leaves entity.id at 7 and returns 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollectionEntity entity) {
        // A bound value stays on a statement until cleared, so without this a null id or fileUrl
        // would carry over the previous row's value instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id is left unbound, so it is NULL and SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileUrl = entity.fileUrl;
        if (fileUrl != null) {
            stmt.bindString(2, fileUrl);
        }
        // Bind slots are one-based while Properties indexes are zero-based, so each field goes to
        // its index plus one: fileType, index 2, binds at slot 3, and locked, index 8, at slot 9.
        stmt.bindLong(3, entity.fileType);
        // Booleans are stored as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(4, entity.isDelete ? 1L: 0L);
        stmt.bindLong(5, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(6, entity.love);
        stmt.bindLong(7, entity.downloads);
        stmt.bindLong(8, entity.times);
        stmt.bindLong(9, entity.locked);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollectionEntity entity) {
        // Binds exactly as the SQLiteStatement form does, for the library's DatabaseStatement
        // type; a column change must be made in both.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileUrl = entity.fileUrl;
        if (fileUrl != null) {
            stmt.bindString(2, fileUrl);
        }
        stmt.bindLong(3, entity.fileType);
        stmt.bindLong(4, entity.isDelete ? 1L: 0L);
        stmt.bindLong(5, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(6, entity.love);
        stmt.bindLong(7, entity.downloads);
        stmt.bindLong(8, entity.times);
        stmt.bindLong(9, entity.locked);
    }

    @Override
    public final CollectionEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's fields begin, so each field is read at
        // offset plus its Properties index; with offset 0, love comes from column 5 and times from
        // column 7.
        CollectionEntity entity = new CollectionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileUrl
            cursor.getInt(offset + 2), // fileType
            cursor.getShort(offset + 3) != 0, // isDelete
            cursor.getShort(offset + 4) != 0, // isLongClick
            cursor.getInt(offset + 5), // love
            cursor.getInt(offset + 6), // downloads
            cursor.getLong(offset + 7), // times
            cursor.getInt(offset + 8) // locked
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, CollectionEntity entity, int offset) {
        // Refills an existing object in place, using the same column positions and null rules as
        // the constructor form above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fileUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fileType = cursor.getInt(offset + 2);
        entity.isDelete = cursor.getShort(offset + 3) != 0;
        entity.isLongClick = cursor.getShort(offset + 4) != 0;
        entity.love = cursor.getInt(offset + 5);
        entity.downloads = cursor.getInt(offset + 6);
        entity.times = cursor.getLong(offset + 7);
        entity.locked = cursor.getInt(offset + 8);
    }

    @Override
    public final Long getKey(CollectionEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(CollectionEntity entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; an entity
        // built with a null id and not yet inserted reports false.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
