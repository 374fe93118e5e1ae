/*
 * Opens one greenDAO session over a database, holding a DAO for each of four entity types. The
 * constructor copies each shared DaoConfig and gives the copy an identity scope of the requested
 * type. It then builds the DAO on that copy and registers it under its entity class, so the base
 * session can route its generic calls by entity type.
 */
package com.welvalix.livewallpaperfree.core.dao;

import com.welvalix.livewallpaperfree.core.entity.CollectionEntity;
import com.welvalix.livewallpaperfree.core.entity.DownFileEntity;
import com.welvalix.livewallpaperfree.core.entity.FirstDataEntity;
import com.welvalix.livewallpaperfree.core.entity.UnLockVideoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 Api for DAO object.
 */

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionDaoDelegate;
    private final DaoConfig downFileDaoDelegate;
    private final DaoConfig firstDataDaoDelegate;
    private final DaoConfig unLockVideoDaoDelegate;

    public final CollectionEntityDao collectionDao;
    public final DownFileEntityDao downFileDao;
    public final FirstDataEntityDao firstDataDao;
    public final UnLockVideoEntityDao unLockVideoDao;

    public DaoSession(Database db, IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
        daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map. If the map has no entry for a DAO class, get returns null and clone throws
        // NullPointerException.
        collectionDaoDelegate = daoConfigMap.get(CollectionEntityDao.class).clone();
        collectionDaoDelegate.initIdentityScope(type);

        downFileDaoDelegate = daoConfigMap.get(DownFileEntityDao.class).clone();
        downFileDaoDelegate.initIdentityScope(type);

        firstDataDaoDelegate = daoConfigMap.get(FirstDataEntityDao.class).clone();
        firstDataDaoDelegate.initIdentityScope(type);

        unLockVideoDaoDelegate = daoConfigMap.get(UnLockVideoEntityDao.class).clone();
        unLockVideoDaoDelegate.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO receives its
        // config in its constructor.
        collectionDao = new CollectionEntityDao(collectionDaoDelegate, this);
        downFileDao = new DownFileEntityDao(downFileDaoDelegate, this);
        firstDataDao = new FirstDataEntityDao(firstDataDaoDelegate, this);
        unLockVideoDao = new UnLockVideoEntityDao(unLockVideoDaoDelegate, this);

        // Registration maps each entity class to its DAO for the base session's generic methods,
        // so it has to come after all four DAOs exist.
        registerDao(CollectionEntity.class, collectionDao);
        registerDao(DownFileEntity.class, downFileDao);
        registerDao(FirstDataEntity.class, firstDataDao);
        registerDao(UnLockVideoEntity.class, unLockVideoDao);
    }

}
