/*
 * Runs greenDAO queries over the Message table for one conversation, meaning the messages between
 * two user ids sent in either direction. Every query method starts from conversationCondition, so
 * finding, paging and deleting all work on the same set of rows and differ only in ordering and
 * extra filters.
 */
package com.zenrivik.client.utils.daoUtils;

import com.zenrivik.client.model.Message;
import com.zenrivik.client.model.MessageDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class MessageUtils {

    /**
     * 获取最后一条与 uid 的会话信息
     */
    public static Message findLatestMessage(MessageDao dao, Long uid, Long id) {
        QueryBuilder<Message> qb = dao .queryBuilder().where(conversationCondition(dao, uid, id));
        // The latest message is picked by Created_at, while the list methods below order by Id.
        List<Message> list = qb.orderDesc(MessageDao.Properties.Created_at).limit(1).list();
        return list != null && list.size() > 0 ? list.get(0):null;
    }

    public static List<Message> listMessages(MessageDao dao, Long uid, Long id, int offset) {
        QueryBuilder<Message> qb = dao.queryBuilder().where(conversationCondition(dao, uid, id));
        // offset is passed as the row limit, so this returns at most that many messages, highest
        // Id first.
        return qb.orderDesc(MessageDao.Properties.Id).limit(offset).list();
    }

    public static List<Message> listMessagesAfter(MessageDao dao, Long uid, Long id,long lid, int offset) {
        QueryBuilder<Message> qb = dao.queryBuilder()
                .where(dao.queryBuilder().and(conversationCondition(dao, uid, id), MessageDao.Properties.Id.lt(lid)));
        return qb.orderDesc(MessageDao.Properties.Id).limit(offset).list();
    }

    public static void insertMessages(MessageDao dao, List<Message> mList) {
        if (mList == null) {
            return;
        }
        // Rows whose key already exists are replaced, all within one transaction.
        dao.insertOrReplaceInTx(mList);
    }

    /**
     * 删除会话记录
     */
    public static void deleteMessages(MessageDao dao, Long uid, Long id) {
        QueryBuilder<Message> builder = dao.queryBuilder().where(conversationCondition(dao, uid, id));
        dao.deleteInTx(builder.list());
    }

    // Messages exchanged between the two users, in either direction.
    public static WhereCondition conversationCondition(MessageDao dao, Long uid, Long id) {
        QueryBuilder<Message> table = dao.queryBuilder();
        return table.or(table.and(MessageDao.Properties.Sender_id.eq(uid),
                MessageDao.Properties.Receiver_id.eq(id)), table.and(MessageDao.Properties.Sender_id.eq(id),
                MessageDao.Properties.Receiver_id.eq(uid)));
    }

}
