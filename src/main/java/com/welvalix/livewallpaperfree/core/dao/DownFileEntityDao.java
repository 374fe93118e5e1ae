package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;

import org.a.a.a.a_2;
import org.a.a.a.c_2;
import org.a.a.f;

/**
 * Maps DownFileEntity to DOWN_FILE_ENTITY. The Properties ordinals, createTable order, bind
 * indexes and cursor reads must stay aligned.
 */
public class DownFileEntityDao extends org.a.a.a_2 {

    public static final String TABLENAME = "DOWN_FILE_ENTITY";

    /**
     * Properties of entity DownFileEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the cursor column index used by b(Cursor). Inserting a column shifts
         * every later index here and in both bind methods.
         */
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        public final static f FileName = new f(1, String.class, "fileName", false, "FILE_NAME");
        public final static f FilePath = new f(2, String.class, "filePath", false, "FILE_PATH");
        public final static f FileType = new f(3, int.class, "fileType", false, "FILE_TYPE");
        public final static f IsDelete = new f(4, boolean.class, "isDelete", false, "IS_DELETE");
        public final static f IsLongClick = new f(5, boolean.class, "isLongClick", false, "IS_LONG_CLICK");
        public final static f Love = new f(6, int.class, "love", false, "LOVE");
        public final static f Downloads = new f(7, int.class, "downloads", false, "DOWNLOADS");
        public final static f Times = new f(8, long.class, "times", false, "TIMES");
        public final static f Locked = new f(9, int.class, "locked", false, "LOCKED");
    }


    public DownFileEntityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(a_2 db) {
        // Left empty, so createTable fails when the table already exists.
        String ifNotExists = "";
        db.a(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"DOWN_FILE_ENTITY\" (" + //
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
    public static void dropTable(a_2 db) {
        db.a("DROP TABLE IF EXISTS \"DOWN_FILE_ENTITY\"");
    }

    @Override
    public final Long a(Cursor cursor) {
        // Column 0 holds the key; NULL maps to null instead of 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long a(Object entity, long rowId) {
        ((DownFileEntity) entity).id = rowId;
        // Stores the row id assigned on insert into the entity and returns it.
        return rowId;
    }

    @Override
    public final void a(SQLiteStatement stmt, Object object) {
        DownFileEntity entity = (DownFileEntity) object;
        // Clears stale values first, because null fileName or filePath are skipped rather than
        // bound.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id binds nothing, so SQLite assigns the rowid for the INTEGER PRIMARY KEY.
        if (id != null) {
            // Each bind index is the column index plus one: _id is 1 and LOCKED is 10.
            stmt.bindLong(1, id);
        }

        // fileName and filePath are the only nullable value columns; the rest are NOT NULL and
        // always bound.
        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.fileType);
        // Booleans are written as 1 or 0; reading back treats any nonzero value as true.
        stmt.bindLong(5, entity.isDelete ? 1L: 0L);
        stmt.bindLong(6, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(7, entity.love);
        stmt.bindLong(8, entity.downloads);
        stmt.bindLong(9, entity.times);
        stmt.bindLong(10, entity.locked);
    }

    @Override
    public final void a(c_2 stmt, Object object) {
        DownFileEntity entity = (DownFileEntity) object;
        // Same binding order and null skipping as the SQLiteStatement overload, so keep the two in
        // step.
        stmt.b();

        Long id = entity.id;
        if (id != null) {
            stmt.a(1, id);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.a(2, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.a(3, filePath);
        }
        stmt.a(4, entity.fileType);
        stmt.a(5, entity.isDelete ? 1L: 0L);
        stmt.a(6, entity.isLongClick ? 1L: 0L);
        stmt.a(7, entity.love);
        stmt.a(8, entity.downloads);
        stmt.a(9, entity.times);
        stmt.a(10, entity.locked);
    }

    @Override
    public final DownFileEntity b(Cursor cursor) {
        // The arguments follow column order 0 to 9. Only id, fileName and filePath may be null.
        DownFileEntity entity = new DownFileEntity( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // fileName
            cursor.isNull(2) ? null : cursor.getString(2), // filePath
            cursor.getInt(3), // fileType
            cursor.getShort(4) != 0, // isDelete
            cursor.getShort(5) != 0, // isLongClick
            cursor.getInt(6), // love
            cursor.getInt(7), // downloads
            cursor.getLong(8), // times
            cursor.getInt(9) // locked
        );
        return entity;
    }

}
