package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;

import org.a.a.a.a_2;
import org.a.a.a.c_2;
import org.a.a.f;

/**
 * Maps FirstDataEntity to FIRST_DATA_ENTITY. Column order is shared by Properties, createTable,
 * both bind methods and b(Cursor).
 */
public class FirstDataEntityDao extends org.a.a.a_2 {

    public static final String TABLENAME = "FIRST_DATA_ENTITY";

    /**
     * Properties of entity FirstDataEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor index. TITLE sits at 4, after the two int columns, not next to
         * PICID.
         */
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        public final static f Picid = new f(1, String.class, "picid", false, "PICID");
        public final static f Love = new f(2, int.class, "love", false, "LOVE");
        public final static f Downloads = new f(3, int.class, "downloads", false, "DOWNLOADS");
        public final static f Title = new f(4, String.class, "title", false, "TITLE");
        public final static f Times = new f(5, long.class, "times", false, "TIMES");
        public final static f Locked = new f(6, int.class, "locked", false, "LOCKED");
    }


    public FirstDataEntityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(a_2 db) {
        // Left empty, so createTable fails on a database that already has this table.
        String ifNotExists = "";
        db.a(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"FIRST_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICID\" TEXT," + // 1: picid
                "\"LOVE\" INTEGER NOT NULL ," + // 2: love
                "\"DOWNLOADS\" INTEGER NOT NULL ," + // 3: downloads
                "\"TITLE\" TEXT," + // 4: title
                "\"TIMES\" INTEGER NOT NULL ," + // 5: times
                "\"LOCKED\" INTEGER NOT NULL );").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(a_2 db) {
        db.a("DROP TABLE IF EXISTS \"FIRST_DATA_ENTITY\"");
    }

    @Override
    public final Long a(Cursor cursor) {
        // Returns null, not 0, when the key column is NULL.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long a(Object entity, long rowId) {
        ((FirstDataEntity) entity).id = rowId;
        // Copies the inserted row id into the entity and returns it.
        return rowId;
    }

    @Override
    public final void a(SQLiteStatement stmt, Object object) {
        FirstDataEntity entity = (FirstDataEntity) object;
        // Clears old bindings, since a null picid or title is skipped rather than bound.
        stmt.clearBindings();

        Long id = entity.id;
        // Leaving id unbound inserts NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picid = entity.picid;
        if (picid != null) {
            stmt.bindString(2, picid);
        }
        stmt.bindLong(3, entity.love);
        stmt.bindLong(4, entity.downloads);

        // title binds at 5 because it is column 4; nullable columns here are interleaved with NOT
        // NULL ones.
        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.times);
        stmt.bindLong(7, entity.locked);
    }

    @Override
    public final void a(c_2 stmt, Object object) {
        FirstDataEntity entity = (FirstDataEntity) object;
        // Mirrors the SQLiteStatement overload index for index; change both together.
        stmt.b();

        Long id = entity.id;
        if (id != null) {
            stmt.a(1, id);
        }

        String picid = entity.picid;
        if (picid != null) {
            stmt.a(2, picid);
        }
        stmt.a(3, entity.love);
        stmt.a(4, entity.downloads);

        String title = entity.title;
        if (title != null) {
            stmt.a(5, title);
        }
        stmt.a(6, entity.times);
        stmt.a(7, entity.locked);
    }

    @Override
    public final FirstDataEntity b(Cursor cursor) {
        // The arguments follow column order 0 to 6. picid and title may be null, the ints never.
        FirstDataEntity entity = new FirstDataEntity( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // picid
            cursor.getInt(2), // love
            cursor.getInt(3), // downloads
            cursor.isNull(4) ? null : cursor.getString(4), // title
            cursor.getLong(5), // times
            cursor.getInt(6) // locked
        );
        return entity;
    }

}
