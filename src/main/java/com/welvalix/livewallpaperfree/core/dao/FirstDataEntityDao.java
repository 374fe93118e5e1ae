/*
 * Maps FirstDataEntity objects to rows of FIRST_DATA_ENTITY for the greenDAO library: bindValues
 * writes the seven fields into statement slots for inserts and updates, and readEntity rebuilds or
 * refills objects from cursor rows. The Long id in _id is the key and may be null before insert,
 * in which case SQLite assigns it. Two text fields, picid and title, may be null, and they sit at
 * positions 1 and 4, around the NOT NULL love and downloads columns.
 */
package com.welvalix.livewallpaperfree.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FirstDataEntity to FIRST_DATA_ENTITY. Column order is shared by Properties, createTable,
 * both bind methods and readEntity.
 */
public class FirstDataEntityDao extends AbstractDao<FirstDataEntity, Long> {

    public static final String TABLENAME = "FIRST_DATA_ENTITY";

    /**
     * Properties of entity FirstDataEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Picid = new Property(1, String.class, "picid", false, "PICID");
        public final static Property Love = new Property(2, int.class, "love", false, "LOVE");
        public final static Property Downloads = new Property(3, int.class, "downloads", false, "DOWNLOADS");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Times = new Property(5, long.class, "times", false, "TIMES");
        public final static Property Locked = new Property(6, int.class, "locked", false, "LOCKED");
    }


    public FirstDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Empty, so the statement is a plain CREATE TABLE that SQLite rejects if the table exists;
        // run it only where the table is absent, as in onCreate or after dropTable.
        String ifNotExists = "";
        // TITLE sits between DOWNLOADS and TIMES here, and that position is what index 4 in
        // Properties, slot 5 in bindValues and offset + 4 in readEntity all point at.
        db.execSQL(new StringBuilder("CREATE TABLE ").append(ifNotExists).append("\"FIRST_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICID\" TEXT," + // 1: picid
                "\"LOVE\" INTEGER NOT NULL ," + // 2: love
                "\"DOWNLOADS\" INTEGER NOT NULL ," + // 3: downloads
                "\"TITLE\" TEXT," + // 4: title
                "\"TIMES\" INTEGER NOT NULL ," + // 5: times
                "\"LOCKED\" INTEGER NOT NULL );").toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"FIRST_DATA_ENTITY\"");
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's first position; a NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(FirstDataEntity entity, long rowId) {
        // Puts the rowid SQLite assigned into the object, so an entity inserted with a null id and
        // stored as rowid 3 leaves with entity.id 3, and 3 is returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FirstDataEntity entity) {
        // Earlier bindings stay on a statement until cleared; without this a null id, picid or
        // title would reuse the last row's value instead of storing NULL.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picid = entity.picid;
        if (picid != null) {
            stmt.bindString(2, picid);
        }
        // Slots are Properties index plus one: love, index 2, binds at 3, and downloads, index 3,
        // at 4.
        stmt.bindLong(3, entity.love);
        stmt.bindLong(4, entity.downloads);

        String title = entity.title;
        // A null title leaves slot 5 cleared, so TITLE is stored as NULL; times and locked still
        // bind at 6 and 7.
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.times);
        stmt.bindLong(7, entity.locked);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FirstDataEntity entity) {
        // Same slot layout as the SQLiteStatement form, for the library's DatabaseStatement type;
        // keep both in step.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String picid = entity.picid;
        if (picid != null) {
            stmt.bindString(2, picid);
        }
        stmt.bindLong(3, entity.love);
        stmt.bindLong(4, entity.downloads);

        String title = entity.title;
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.times);
        stmt.bindLong(7, entity.locked);
    }

    @Override
    public final FirstDataEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and each field is read at
        // offset plus its Properties index; with offset 0, title comes from column 4 and is null
        // when that column is NULL.
        FirstDataEntity entity = new FirstDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // picid
            cursor.getInt(offset + 2), // love
            cursor.getInt(offset + 3), // downloads
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getLong(offset + 5), // times
            cursor.getInt(offset + 6) // locked
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, FirstDataEntity entity, int offset) {
        // Refills an existing object with the same positions and null handling as the constructor
        // form above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.picid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.love = cursor.getInt(offset + 2);
        entity.downloads = cursor.getInt(offset + 3);
        entity.title = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.times = cursor.getLong(offset + 5);
        entity.locked = cursor.getInt(offset + 6);
    }

    @Override
    public final Long getKey(FirstDataEntity entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(FirstDataEntity entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument; false means no id
        // has been set or assigned yet.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
