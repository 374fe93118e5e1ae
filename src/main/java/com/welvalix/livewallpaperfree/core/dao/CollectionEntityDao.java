package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;

import org.a.a.a.a_2;
import org.a.a.a.c_2;
import org.a.a.f;

/**
 * Maps CollectionEntity to COLLECTION_ENTITY. The column order in Properties, createTable, the
 * binds and the cursor reads must all agree.
 */
public class CollectionEntityDao extends org.a.a.a_2 {

    public static final String TABLENAME = "COLLECTION_ENTITY";

    /**
     * Properties of entity CollectionEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the cursor column index. Reordering these without changing
         * createTable and b(Cursor) misreads every row.
         */
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        public final static f FileUrl = new f(1, String.class, "fileUrl", false, "FILE_URL");
        public final static f FileType = new f(2, int.class, "fileType", false, "FILE_TYPE");
        public final static f IsDelete = new f(3, boolean.class, "isDelete", false, "IS_DELETE");
        public final static f IsLongClick = new f(4, boolean.class, "isLongClick", false, "IS_LONG_CLICK");
        public final static f Love = new f(5, int.class, "love", false, "LOVE");
        public final static f Downloads = new f(6, int.class, "downloads", false, "DOWNLOADS");
        public final static f Times = new f(7, long.class, "times", false, "TIMES");
        public final static f Locked = new f(8, int.class, "locked", false, "LOCKED");
    }


    public CollectionEntityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(a_2 db) {
        // Left empty, so creating a table that already exists fails instead of being skipped.
        String ifNotExists = "";
        db.a(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"COLLECTION_ENTITY\" (" + //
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
    public static void dropTable(a_2 db) {
        db.a("DROP TABLE IF EXISTS \"COLLECTION_ENTITY\"");
    }

    @Override
    public final Long a(Cursor cursor) {
        // The key is column 0. A NULL there gives null, not 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long a(Object entity, long rowId) {
        ((CollectionEntity) entity).id = rowId;
        // Writes the row id assigned on insert back into the entity and returns it.
        return rowId;
    }

    @Override
    public final void a(SQLiteStatement stmt, Object object) {
        CollectionEntity entity = (CollectionEntity) object;
        // Must come first: the skipped null fields below would otherwise keep the previous
        // entity's values.
        stmt.clearBindings();

        Long id = entity.id;
        // When id is unbound it goes in as NULL, and SQLite picks the next rowid for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            // Bind indexes are one above the column index, e.g. column 0 binds at 1 and column 8
            // at 9.
            stmt.bindLong(1, id);
        }

        String fileUrl = entity.fileUrl;
        // fileUrl is the only nullable value column; every later one is NOT NULL and always bound.
        if (fileUrl != null) {
            stmt.bindString(2, fileUrl);
        }
        stmt.bindLong(3, entity.fileType);
        // Booleans are stored as 1 or 0; b(Cursor) treats any nonzero value as true.
        stmt.bindLong(4, entity.isDelete ? 1L: 0L);
        stmt.bindLong(5, entity.isLongClick ? 1L: 0L);
        stmt.bindLong(6, entity.love);
        stmt.bindLong(7, entity.downloads);
        stmt.bindLong(8, entity.times);
        stmt.bindLong(9, entity.locked);
    }

    @Override
    public final void a(c_2 stmt, Object object) {
        CollectionEntity entity = (CollectionEntity) object;
        // Same indexes and null skipping as the SQLiteStatement overload above, so the two must be
        // changed together.
        stmt.b();

        Long id = entity.id;
        if (id != null) {
            stmt.a(1, id);
        }

        String fileUrl = entity.fileUrl;
        if (fileUrl != null) {
            stmt.a(2, fileUrl);
        }
        stmt.a(3, entity.fileType);
        stmt.a(4, entity.isDelete ? 1L: 0L);
        stmt.a(5, entity.isLongClick ? 1L: 0L);
        stmt.a(6, entity.love);
        stmt.a(7, entity.downloads);
        stmt.a(8, entity.times);
        stmt.a(9, entity.locked);
    }

    @Override
    public final CollectionEntity b(Cursor cursor) {
        // The constructor arguments follow column order 0 to 8; only id and fileUrl can come back
        // null.
        CollectionEntity entity = new CollectionEntity( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // fileUrl
            cursor.getInt(2), // fileType
            cursor.getShort(3) != 0, // isDelete
            cursor.getShort(4) != 0, // isLongClick
            cursor.getInt(5), // love
            cursor.getInt(6), // downloads
            cursor.getLong(7), // times
            cursor.getInt(8) // locked
        );
        return entity;
    }

}
