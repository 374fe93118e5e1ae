/*
 * Maps DownFileEntity objects to rows of the DOWN_FILE_ENTITY table for the greenDAO library,
 * which calls these methods to insert, load and refresh rows. The two bindValues forms write an
 * entity's ten fields into statement slots, and the two readEntity forms turn a cursor row back
 * into an object, either new or existing. Every part shares one column order: id, fileName,
 * filePath, fileType, isDelete, isLongClick, love, downloads, times, locked. The nullable Long id
 * in _id is the key, and SQLite supplies it on insert when it is null.
 */
package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownFileEntityDao extends AbstractDao<DownFileEntity, Long> {

    public static final String TABLENAME = "DOWN_FILE_ENTITY";

    /**
     * Properties of entity DownFileEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the cursor column index used by readEntity. Inserting a column shifts
         * every later index here and in both bind methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileType = new Property(3, int.class, "fileType", false, "FILE_TYPE");
        public final static Property IsDelete = new Property(4, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsLongClick = new Property(5, boolean.class, "isLongClick", false, "IS_LONG_CLICK");
        public final static Property Love = new Property(6, int.class, "love", false, "LOVE");
        public final static Property Downloads = new Property(7, int.class, "downloads", false, "DOWNLOADS");
        public final static Property Times = new Property(8, long.class, "times", false, "TIMES");
        public final static Property Locked = new Property(9, int.class, "locked", false, "LOCKED");
    }


    public DownFileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Empty, so this is a plain CREATE TABLE, which fails in SQLite if the table already
        // exists; it must only run where the table is absent, as in onCreate or after dropTable.
        String ifNotExists = "";
        // FILE_NAME and FILE_PATH are the only columns allowed to hold NULL besides _id; every
        // other column maps a primitive field and is NOT NULL.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"DOWN_FILE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 3: fileType
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 4: isDelete
                "\"IS_LONG_CLICK\" INTEGER NOT NULL ," + // 5: isLongClick
                "\"LOVE\" INTEGER NOT NULL ," + // 6: love
                "\"DOWNLOADS\" INTEGER NOT NULL ," + // 7: downloads
                "\"TIMES\" INTEGER NOT NULL ," + // 8: times
                "\"LOCKED\" INTEGER NOT NULL );").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS lets this run without error on a database that never had the table.
        db.execSQL("DROP TABLE IF EXISTS \"DOWN_FILE_ENTITY\"");
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the entity's first column; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(DownFileEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the object: an entity inserted with a null id
        // that gets rowid 12 ends with entity.id 12, and 12 is returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownFileEntity entity) {
        // Bindings persist on a statement until cleared, so this step keeps a null id, fileName or
        // filePath from inheriting the previous row's value; after it, any slot left unbound is
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.fileName;
        // fileName and filePath are bound only when present; a null leaves the cleared slot, so
        // the column gets NULL.
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        // Slots are one-based and Properties indexes zero-based, so each field binds at its index
        // plus one: fileType, index 3, at slot 4, and locked, index 9, at slot 10.
        stmt.bindLong(4, entity.fileType);
        // Booleans go in as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.isDelete ? 1L: 0L);
        stmt.bindLong(6, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(7, entity.love);
        stmt.bindLong(8, entity.downloads);
        stmt.bindLong(9, entity.times);
        stmt.bindLong(10, entity.locked);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownFileEntity entity) {
        // Same slot layout as the SQLiteStatement form, for the library's DatabaseStatement type;
        // both must change together.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.fileType);
        stmt.bindLong(5, entity.isDelete ? 1L: 0L);
        stmt.bindLong(6, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(7, entity.love);
        stmt.bindLong(8, entity.downloads);
        stmt.bindLong(9, entity.times);
        stmt.bindLong(10, entity.locked);
    }

    @Override
    public final DownFileEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and each field is read at
        // offset plus its Properties index; with offset 0, filePath comes from column 2 and locked
        // from column 9.
        DownFileEntity entity = new DownFileEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
            cursor.getInt(offset + 3), // fileType
            cursor.getShort(offset + 4) != 0, // isDelete
            cursor.getShort(offset + 5) != 0, // isLongClick
            cursor.getInt(offset + 6), // love
            cursor.getInt(offset + 7), // downloads
            cursor.getLong(offset + 8), // times
            cursor.getInt(offset + 9) // locked
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, DownFileEntity entity, int offset) {
        // Overwrites every field of an existing object with the same positions and null handling
        // as the constructor form, so the two must stay in step.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fileName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.filePath = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fileType = cursor.getInt(offset + 3);
        entity.isDelete = cursor.getShort(offset + 4) != 0;
        entity.isLongClick = cursor.getShort(offset + 5) != 0;
        entity.love = cursor.getInt(offset + 6);
        entity.downloads = cursor.getInt(offset + 7);
        entity.times = cursor.getLong(offset + 8);
        entity.locked = cursor.getInt(offset + 9);
    }

    @Override
    public final Long getKey(DownFileEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(DownFileEntity entity) {
        // Needs a non-null entity, unlike getKey; false means the object has no id yet, so an
        // insert lets SQLite pick one.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
