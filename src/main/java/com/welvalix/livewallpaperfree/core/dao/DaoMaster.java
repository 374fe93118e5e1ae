/*
 * Ties the four table mappers to one SQLite database under schema version 1. Constructing
 * DaoMaster registers all four DAO classes so that newSession can hand their configs to a
 * DaoSession, and createAllTables builds all four tables. OpenHelper runs createAllTables when the
 * database file is first created, and DevOpenHelper adds an upgrade path. The usual order is to
 * open the database through a helper, wrap it in DaoMaster, then start sessions.
 */
package com.welvalix.livewallpaperfree.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public final class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Wraps the given SQLiteDatabase. */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the library's StandardDatabase so the private constructor
        // works against the Database type.
        this(new StandardDatabase(db));
    }

    /** Registers all DAO classes. */
    private DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectionEntityDao.class);
        registerDaoClass(DownFileEntityDao.class);
        registerDaoClass(FirstDataEntityDao.class);
        registerDaoClass(UnLockVideoEntityDao.class);
    }
    
    /**
     * Each createTable is a plain CREATE TABLE, so this only succeeds on a database where none of
     * the four tables exist yet.
     */
    public static void createAllTables(Database db) {
        CollectionEntityDao.createTable(db);
        DownFileEntityDao.createTable(db);
        FirstDataEntityDao.createTable(db);
        UnLockVideoEntityDao.createTable(db);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public final void onCreate(Database db) {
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
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change takes this path: raising SCHEMA_VERSION to 2 calls onUpgrade(db,
            // 1, 2), which drops all four tables and recreates them empty, so every stored row is
            // lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            CollectionEntityDao.dropTable(db);
            DownFileEntityDao.dropTable(db);
            FirstDataEntityDao.dropTable(db);
            UnLockVideoEntityDao.dropTable(db);
            onCreate(db);
        }
    }
    
    public final DaoSession newSession() {
        // Uses a session-wide identity scope, so objects loaded in one session are cached by key;
        // the other overload lets the caller pick the scope.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }
    
}
