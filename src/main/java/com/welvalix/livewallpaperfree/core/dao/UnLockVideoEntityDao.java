/*
 * Maps UnLockVideoEntity objects, each an id and one text URL, to rows of UN_LOCK_VIDEO_ENTITY for
 * the greenDAO library. The two bindValues forms write the two fields into statement slots 1 and
 * 2, and the two readEntity forms read them back from cursor columns offset and offset + 1. A null
 * id is left unbound so SQLite assigns the rowid, which updateKeyAfterInsert then stores in the
 * object.
 */
package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.UnLockVideoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UnLockVideoEntityDao extends AbstractDao<UnLockVideoEntity, Long> {

    public static final String TABLENAME = "UN_LOCK_VIDEO_ENTITY";

    /**
     * Properties of entity UnLockVideoEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UnLockUrl = new Property(1, String.class, "unLockUrl", false, "UN_LOCK_URL");
    }


    public UnLockVideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Empty, so this is a plain CREATE TABLE that fails if the table exists; it only belongs
        // where the table is absent, as in onCreate or after dropTable.
        String ifNotExists = "";
        // UN_LOCK_URL has no NOT NULL, so a null unLockUrl is stored as NULL.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"UN_LOCK_VIDEO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UN_LOCK_URL\" TEXT);").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"UN_LOCK_VIDEO_ENTITY\"");
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the entity's first column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(UnLockVideoEntity entity, long rowId) {
        // Stores the rowid SQLite chose, so inserting an entity with a null id that becomes rowid
        // 5 sets entity.id to 5 and returns 5.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnLockVideoEntity entity) {
        // Bindings stay on a statement until cleared; this keeps a null id or URL from reusing the
        // previous row's value.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unLockUrl = entity.unLockUrl;
        // A null URL leaves slot 2 cleared, so the column is stored as NULL.
        if (unLockUrl != null) {
            stmt.bindString(2, unLockUrl);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnLockVideoEntity entity) {
        // Same two slots as the SQLiteStatement form, for the library's DatabaseStatement type.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unLockUrl = entity.unLockUrl;
        if (unLockUrl != null) {
            stmt.bindString(2, unLockUrl);
        }
    }

    @Override
    public final UnLockVideoEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: the id is at offset and the
        // URL at offset + 1, each null when its column is NULL.
        UnLockVideoEntity entity = new UnLockVideoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // unLockUrl
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, UnLockVideoEntity entity, int offset) {
        // Refills an existing object using the same two positions as the constructor form.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.unLockUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public final Long getKey(UnLockVideoEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(UnLockVideoEntity entity) {
        // Needs a non-null entity, unlike getKey; false means no id has been set or assigned yet.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
