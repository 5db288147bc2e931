/*
 * Builds one instance of each of the five DAOs on a shared SQLiteDatabase and keeps them for the
 * session's lifetime. The constructor copies each DAO's config from DaoMaster's map and gives the
 * copy its own identity scope of the requested type. It then creates the DAO on that copy and
 * registers it under its entity class. clear empties those scopes again.
 */
package com.zenrivik.client.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of one database: holds a DAO per entity and, with IdentityScopeType.Session, their
 * cached entities.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig statusesDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig settingsDaoConfig;

    private final AccountDao accountDao;
    private final UserDao userDao;
    private final StatusesDao statusesDao;
    private final MessageDao messageDao;
    private final SettingsDao settingsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope stays apart from that of any
        // other session built from the same map. get returns null for a DAO class DaoMaster did
        // not register, and the clone call then throws.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        statusesDaoConfig = daoConfigMap.get(StatusesDao.class).clone();
        statusesDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        // The configs must be set up first, since each DAO is built on its config; the session
        // passes itself in as the DAO's owner.
        accountDao = new AccountDao(accountDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        statusesDao = new StatusesDao(statusesDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);

        // Maps the entity class to its DAO, so the session's generic calls can pick the DAO from
        // the class of the object they get.
        registerDao(Account.class, accountDao);
        registerDao(User.class, userDao);
        registerDao(Statuses.class, statusesDao);
        registerDao(Message.class, messageDao);
        registerDao(Settings.class, settingsDao);
    }

    /**
     * Drops the cached entities of every DAO, so later loads read the database again.
     */
    public void clear() {
        // Only the in-memory caches are emptied; the rows in the database are kept.
        clearScope(accountDaoConfig);
        clearScope(userDaoConfig);
        clearScope(statusesDaoConfig);
        clearScope(messageDaoConfig);
        clearScope(settingsDaoConfig);
    }

    /**
     * With IdentityScopeType.None there is no scope to clear.
     */
    private static void clearScope(DaoConfig config) {
        if (config.getIdentityScope() != null) {
            config.getIdentityScope().clear();
        }
    }

    /**
     * Returns the same DAO instance every time, the one built in the constructor.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public StatusesDao getStatusesDao() {
        return statusesDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

}
