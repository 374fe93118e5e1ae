package com.welvalix.livewallpaperfree.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.a.a_2;
import org.a.a.a.b_2;
import org.a.a.a.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public final class DaoMaster extends org.a.a.b_2 {
    /** Wraps the given SQLiteDatabase. */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database so that the private constructor can register the DAOs.
        this(new d_2(db));
    }

    /** Registers all DAO classes. */
    private DaoMaster(a_2 db) {
        super(db);
        // This list, createAllTables and DevOpenHelper's drops must name the same four DAOs.
        a(CollectionEntityDao.class);
        a(DownFileEntityDao.class);
        a(FirstDataEntityDao.class);
        a(UnLockVideoEntityDao.class);
    }
    
    /**
     * The statements have no IF NOT EXISTS, so call this only when none of these tables exist.
     */
    public static void createAllTables(a_2 db) {
        CollectionEntityDao.createTable(db);
        DownFileEntityDao.createTable(db);
        FirstDataEntityDao.createTable(db);
        UnLockVideoEntityDao.createTable(db);
    }
    
    public static abstract class OpenHelper extends b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public final void a(a_2 db) {
            // Runs when the database is first created; the tables are built at schema version 1.
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static final class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public final void a(a_2 db, int oldVersion, int newVersion) {
            // Any version change drops all four tables, so every stored row is lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            CollectionEntityDao.dropTable(db);
            DownFileEntityDao.dropTable(db);
            FirstDataEntityDao.dropTable(db);
            UnLockVideoEntityDao.dropTable(db);
            // Recreates the tables only after the drops, because createTable would fail on an
            // existing table.
            a(db);
        }
    }
    
    public final DaoSession newSession() {
        // Each call builds a new DaoSession.
        return new DaoSession(this.a, org.a.a.b.d_2.Session, this.c);
    }
    
}
