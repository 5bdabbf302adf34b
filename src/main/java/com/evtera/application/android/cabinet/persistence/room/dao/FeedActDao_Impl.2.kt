package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import io.reactivex.rxjava3.core.Single

class FeedActDao_Impl : FeedActDao {

    override fun getLastFeedActInThread(threadId: String, organizationId: String): Single<Long> {
        // Picks the one newest row by timestamp. If several rows share that timestamp, SQLite may
        // return any of them. The second argument to acquire is the number of ? placeholders and
        // must match the SQL.
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, timestamp FROM feed_act WHERE organization_id=? AND thread_id_=? AND thread_id IS NULL ORDER BY timestamp DESC LIMIT 1",
            2
        )
        // Bind indices start at 1 and follow the order in which the placeholders appear in the SQL
        // text.
        query.bindString(1, organizationId)
        query.bindString(2, threadId)
        // The query runs only when the returned Single is subscribed, not when this method is
        // called.
        return RxRoom.createSingle(LastFeedActInThreadCallable(this, query))
    }

    override fun getLastFeedActInTopicWithoutThreadMessagesModeSingleTopic(
        organizationId: String): Single<LastFeedActInTopic> {
        // Only the organization is filtered here, so the newest visible row across every topic is
        // returned.
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, timestamp FROM feed_act WHERE organization_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1",
            1
        )
        query.bindString(1, organizationId)
        return RxRoom.createSingle(LastFeedActInSingleTopicCallable(this, query))
    }

    override fun getLastFeedActInTopicWithoutThreadMessagesModeTopics(
        topicId: String,
        organizationId: String
    ): Single<LastFeedActInTopic> {
        // Same as the single-topic lookup, narrowed to one topic_id.
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, timestamp FROM feed_act WHERE organization_id=? AND topic_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT 1",
            2
        )
        query.bindString(1, organizationId)
        query.bindString(2, topicId)
        return RxRoom.createSingle(LastFeedActInTopicsCallable(this, query))
    }

    override fun getLocalById(feedId: String): Single<DbFeedAct?>? {
        // Only rows with is_local=1 match, so an id stored without that flag yields no row.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM feed_act WHERE is_local=1 AND id=?", 1)
        query.bindString(1, feedId)
        return RxRoom.createSingle(LocalByIdCallable(this, query))
    }

    // Arguments are bound by their position in the query, not by their names.
    override fun getStartByDateWithoutThreadMessagesModeSingleTopic(
        timestamp: Int,
        organizationId: String,
        limit: Long
    ): Single<List<DbFeedAct>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND timestamp<=? AND is_thread_visible_topic_chat = 1  ORDER BY timestamp DESC LIMIT ?",
            3
        )
        query.bindString(1, organizationId)
        query.bindLong(2, limit)
        query.bindLong(3, timestamp.toLong())
        return RxRoom.createSingle(StartByDateSingleTopicCallable(this, query))
    }

    override fun getStartByDateWithoutThreadMessagesModeTopics(
        timestamp: Int,
        topicId: Long,
        organizationId: String,
        limit: String
    ): Single<List<DbFeedAct>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp<=? AND is_thread_visible_topic_chat = 1  ORDER BY timestamp DESC LIMIT ?",
            4
        )
        query.bindString(1, limit)
        query.bindString(2, organizationId)
        query.bindLong(3, topicId)
        query.bindLong(4, timestamp.toLong())
        return RxRoom.createSingle(StartByDateTopicsCallable(this, query))
    }

    override fun getStartWithoutThreadMessagesModeSingleTopic(
        organizationId: Int,
        limit: String
    ): Single<List<DbFeedAct>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ? ",
            2
        )
        query.bindString(1, limit)
        query.bindLong(2, organizationId.toLong())
        return RxRoom.createSingle(StartSingleTopicCallable(this, query))
    }

    override fun getStartWithoutThreadMessagesModeTopics(
        topicId: Int,
        organizationId: String,
        limit: String
    ): Single<List<DbFeedAct>> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND topic_id=? AND is_thread_visible_topic_chat = 1 ORDER BY timestamp DESC LIMIT ? ",
            3
        )
        query.bindString(1, limit)
        query.bindString(2, organizationId)
        query.bindLong(3, topicId.toLong())
        return RxRoom.createSingle(StartTopicsCallable(this, query))
    }

    override fun getThreadAfter(
        timestamp: Int,
        threadId: Long,
        organizationId: String,
        limit: String
    ): Single<List<DbFeedAct>> {
        // Ascending order returns the earliest rows at or after the timestamp. The bound is
        // inclusive, so a row whose timestamp equals it is returned here and by getThreadBefore
        // alike.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp>=? ORDER BY timestamp ASC LIMIT ?",
            4
        )
        query.bindString(1, limit)
        query.bindString(2, organizationId)
        query.bindLong(3, threadId)
        query.bindLong(4, timestamp.toLong())
        return RxRoom.createSingle(ThreadAfterCallable(this, query))
    }

    override fun getThreadBefore(
        timestamp: Int,
        threadId: Long,
        organizationId: String,
        limit: String
    ): Single<List<DbFeedAct>> {
        // Descending order puts the rows nearest to the timestamp first, and LIMIT keeps those,
        // newest first.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp<=? ORDER BY timestamp DESC LIMIT ?",
            4
        )
        query.bindString(1, limit)
        query.bindString(2, organizationId)
        query.bindLong(3, threadId)
        query.bindLong(4, timestamp.toLong())
        return RxRoom.createSingle(ThreadBeforeCallable(this, query))
    }
}
