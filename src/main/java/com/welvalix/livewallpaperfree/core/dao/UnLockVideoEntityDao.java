package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.UnLockVideoEntity;

import org.a.a.a.a_2;
import org.a.a.a.c_2;
import org.a.a.f;

/**
 * Maps UnLockVideoEntity to UN_LOCK_VIDEO_ENTITY, whose two columns are both nullable.
 */
public class UnLockVideoEntityDao extends org.a.a.a_2 {

    public static final String TABLENAME = "UN_LOCK_VIDEO_ENTITY";

    /**
     * Properties of entity UnLockVideoEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        public final static f UnLockUrl = new f(1, String.class, "unLockUrl", false, "UN_LOCK_URL");
    }


    public UnLockVideoEntityDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(a_2 db) {
        // Left empty, so createTable fails if the table exists.
        String ifNotExists = "";
        db.a(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"UN_LOCK_VIDEO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UN_LOCK_URL\" TEXT);").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(a_2 db) {
        db.a("DROP TABLE IF EXISTS \"UN_LOCK_VIDEO_ENTITY\"");
    }

    @Override
    public final Long a(Cursor cursor) {
        // Returns null, not 0, for a NULL key.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }

    @Override
    public final Long a(Object entity, long rowId) {
        ((UnLockVideoEntity) entity).id = rowId;
        // Copies the inserted row id into the entity and returns it.
        return rowId;
    }

    @Override
    public final void a(SQLiteStatement stmt, Object object) {
        UnLockVideoEntity entity = (UnLockVideoEntity) object;
        // Clearing matters because both fields may be null, and a skipped bind would keep the
        // previous value.
        stmt.clearBindings();

        Long id = entity.id;
        // With no id bound, SQLite assigns the rowid; the bind index is column plus one.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unLockUrl = entity.unLockUrl;
        if (unLockUrl != null) {
            stmt.bindString(2, unLockUrl);
        }
    }

    @Override
    public final void a(c_2 stmt, Object object) {
        UnLockVideoEntity entity = (UnLockVideoEntity) object;
        // Same indexes and null skipping as the SQLiteStatement overload.
        stmt.b();

        Long id = entity.id;
        if (id != null) {
            stmt.a(1, id);
        }

        String unLockUrl = entity.unLockUrl;
        if (unLockUrl != null) {
            stmt.a(2, unLockUrl);
        }
    }

    @Override
    public final UnLockVideoEntity b(Cursor cursor) {
        // Both columns may be NULL, so both come back as null rather than 0 or an empty string.
        UnLockVideoEntity entity = new UnLockVideoEntity( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1) // unLockUrl
        );
        return entity;
    }

}
