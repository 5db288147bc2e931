/*
 * Looks up users in the greenDAO User table by uid, resolves the current user from the app's
 * stored uid, and builds an unsaved placeholder user.
 */
package com.zenrivik.client.utils.daoUtils;

import android.content.Context;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.model.User;
import com.zenrivik.client.model.UserDao;

import de.greenrobot.dao.query.QueryBuilder;

public class UserUtils {

    public static User findUserByUid(UserDao dao, Long uid) {
        // A null or negative uid returns null without a query; uid 0 is still looked up.
        if (uid != null && uid >= 0) {
            QueryBuilder<User> qb = dao.queryBuilder().where(UserDao.Properties.Uid.eq(uid));
            return qb.unique();
        }
        return null;
    }

    public static User getCurrentUser(Context context, UserDao dao) {
        ZenriVikApp app = ZenriVikApp.getInstance();
        Long currentUid = app.getCurrentUid();
        return findUserByUid(dao, currentUid);
    }

    public static User createGuestUser() {
        User user = new User();
        user.setUid(0l);
        user.setName("meet user");
        return user;
    }

}
