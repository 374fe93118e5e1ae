/*
 * Keeps one lazily built database session. On its first call, getDaoSession opens a writable
 * database through DaoMaster.DevOpenHelper, wraps it in a DaoMaster and caches a new session from
 * it. Later calls return the cached session and ignore their context and dbName, so the first
 * caller's name decides the database.
 */
package com.welvalix.livewallpaperfree.util;

import android.content.Context;

import com.welvalix.livewallpaperfree.core.dao.DaoMaster;
import com.welvalix.livewallpaperfree.core.dao.DaoSession;

public final class DaoManager {
    public static DaoManager INSTANCE = new DaoManager();

    private DaoMaster daoMaster;
    private DaoSession daoSession;


    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    private DaoMaster initDaoMaster(Context context,String dbName){
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        return daoMaster;
    }

    public final DaoSession getDaoSession(Context context,String dbName){
        if(daoSession == null){
            if(daoMaster == null){
                initDaoMaster(context,dbName);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
