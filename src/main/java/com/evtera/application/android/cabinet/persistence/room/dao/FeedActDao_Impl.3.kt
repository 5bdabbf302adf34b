package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase_Impl
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import java.util.concurrent.Callable

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
/**
 * DAO implementation over CabinetDatabase_Impl. Reads return deferred RxJava sources. Writes run
 * on the calling thread, each inside its own transaction, and every shared statement is released
 * in a finally block so it goes back for reuse even when execution throws.
 */
class FeedActDao_Impl(
    val __db: CabinetDatabase_Impl
) : FeedActDao {
    val __insertionAdapterOfFeedAct: EntityInsertionAdapter<FeedAct>

    val __updateAdapterOfFeedAct: EntityDeletionOrUpdateAdapter<FeedAct>

    /**
     * Each shared statement is compiled once and reused. Every acquire() must be paired with
     * release(), or later acquires keep compiling fresh statements.
     */
    val __preparedStmtOfUpdateId: SharedSQLiteStatement

    val __preparedStmtOfRemove: SharedSQLiteStatement

    val __preparedStmtOfRemove_1: SharedSQLiteStatement

    val __preparedStmtOfSetGapAroundBeforeModeTopics: SharedSQLiteStatement

    val __preparedStmtOfSetGapAroundAfterModeTopics: SharedSQLiteStatement

    val __preparedStmtOfUpdateGapBeforeModeTopics: SharedSQLiteStatement

    val __preparedStmtOfUpdateGapAfterModeTopics: SharedSQLiteStatement

    val __preparedStmtOfSetGapAroundBeforeModeSingleTopic: SharedSQLiteStatement

    val __preparedStmtOfSetGapAroundAfterModeSingleTopic: SharedSQLiteStatement

    val __preparedStmtOfUpdateGapBeforeModeSingleTopic: SharedSQLiteStatement

    val __preparedStmtOfUpdateGapAfterModeSingleTopic: SharedSQLiteStatement

    val __preparedStmtOfUpdateThreadGapBefore: SharedSQLiteStatement

    val __preparedStmtOfUpdateThreadGapAfter: SharedSQLiteStatement

    val __preparedStmtOfRemoveThreadMessage: SharedSQLiteStatement

    override fun getThreadStart(
        threadId: Int,
        organizationId: String,
        limit: String
    ): Single<List<FeedAct>> {
        // The query is built and bound when this method is called, but it runs only when the
        // Single is subscribed. Every subscription runs it again against the current table
        // contents.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? ORDER BY timestamp DESC LIMIT ?", 3)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, limit)
        _argIndex = 2
        _statement.bindString(_argIndex, organizationId)
        _argIndex = 3
        _statement.bindLong(_argIndex, threadId.toLong())
        return RxRoom.createSingle(object : Callable<List<FeedAct>> {
            public override fun call(): List<FeedAct> {
                // No cancellation signal is passed. The cursor is closed in finally even if a
                // column lookup or a converter throws.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Columns are resolved by name, so SELECT * tolerates column reordering. A
                    // renamed or dropped column makes this throw IllegalArgumentException before
                    // any row is read.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organization_id")
                    val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "thread_id_")
                    val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfBaseFeedActPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
                    val _cursorIndexOfBaseFeedActSharedFeed: Int = getColumnIndexOrThrow(_cursor, "shared_feed")
                    val _cursorIndexOfBaseFeedActTopicId: Int = getColumnIndexOrThrow(_cursor, "topic_id")
                    val _cursorIndexOfBaseFeedActHasGapBefore: Int = getColumnIndexOrThrow(_cursor, "has_gap_before")
                    val _cursorIndexOfBaseFeedActHasGapAfter: Int = getColumnIndexOrThrow(_cursor, "has_gap_after")
                    val _cursorIndexOfBaseFeedActSendStatus: Int = getColumnIndexOrThrow(_cursor, "send_status")
                    // Sized to the row count. No matching rows gives an empty list, never an
                    // error.
                    val _result: MutableList<FeedAct> = ArrayList<FeedAct>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: FeedAct = FeedAct()
                        val _tmpThreadId: String?
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpThreadId = null
                        } else {
                            _tmpThreadId = _cursor.getString(_cursorIndexOfId)
                        }
                        _item.id = _tmpThreadId
                        val _tmpOrganizationId: String?
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null
                        } else {
                            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
                        }
                        _item.organizationId = _tmpOrganizationId
                        // These two use primitive getters, so a NULL stored here reads back as 0
                        // rather than null.
                        _item.threadId = _cursor.getInt(_cursorIndexOfThreadId)
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                        val _tmpPayload: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActPayload)) {
                            _tmpPayload = null
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfBaseFeedActPayload)
                        }
                        // The raw text, null included, goes through the converter, and the
                        // converter decides what a null becomes.
                        _item.payload = __converters.string2JsonBaseFeedActPayload(_tmpPayload)
                        val _tmpSharedFeed: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActSharedFeed)) {
                            _tmpSharedFeed = null
                        } else {
                            _tmpSharedFeed = _cursor.getString(_cursorIndexOfBaseFeedActSharedFeed)
                        }
                        _item.sharedFeed = __converters.string2JsonBaseFeedActShareFeed(_tmpSharedFeed)
                        val _tmpTopicId: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActTopicId)) {
                            _tmpTopicId = null
                        } else {
                            _tmpTopicId = _cursor.getString(_cursorIndexOfBaseFeedActTopicId)
                        }
                        _item.topicId = _tmpTopicId
                        val _tmpHasGapBefore: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActHasGapBefore)) {
                            _tmpHasGapBefore = null
                        } else {
                            _tmpHasGapBefore = _cursor.getString(_cursorIndexOfBaseFeedActHasGapBefore)
                        }
                        _item.hasGapBefore = _tmpHasGapBefore
                        val _tmpHasGapAfter: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActHasGapAfter)) {
                            _tmpHasGapAfter = null
                        } else {
                            _tmpHasGapAfter = _cursor.getString(_cursorIndexOfBaseFeedActHasGapAfter)
                        }
                        _item.hasGapAfter = _tmpHasGapAfter
                        val _tmpSendStatus: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActSendStatus)) {
                            _tmpSendStatus = null
                        } else {
                            _tmpSendStatus = _cursor.getString(_cursorIndexOfBaseFeedActSendStatus)
                        }
                        _item.sendStatus = __converters.string2JsonMessageSendStatus(_tmpSendStatus)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Release waits until the callable is garbage-collected because the Single may be
            // subscribed many times, and every run needs the bound query. Releasing it after one
            // call would break resubscription.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun getThreadStartByDate(
        timestamp: Int,
        threadId: Long,
        organizationId: String,
        limit: String
    ): Single<List<FeedAct>> {
        // Row mapping matches getThreadStart. The extra timestamp filter is inclusive, and rows
        // come newest first.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM feed_act WHERE organization_id=? AND thread_id_=? AND timestamp<=? ORDER BY timestamp DESC LIMIT ?", 4)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, limit)
        _argIndex = 2
        _statement.bindString(_argIndex, organizationId)
        _argIndex = 3
        _statement.bindLong(_argIndex, threadId)
        _argIndex = 4
        // The Int timestamp is widened to Long for binding, so no value is lost.
        _statement.bindLong(_argIndex, timestamp.toLong())
        return RxRoom.createSingle(object : Callable<List<FeedAct>> {
            public override fun call(): List<FeedAct> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organization_id")
                    val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "thread_id_")
                    val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
                    val _cursorIndexOfBaseFeedActPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
                    val _cursorIndexOfBaseFeedActSharedFeed: Int = getColumnIndexOrThrow(_cursor, "shared_feed")
                    val _cursorIndexOfBaseFeedActTopicId: Int = getColumnIndexOrThrow(_cursor, "topic_id")
                    val _cursorIndexOfBaseFeedActHasGapBefore: Int = getColumnIndexOrThrow(_cursor, "has_gap_before")
                    val _cursorIndexOfBaseFeedActHasGapAfter: Int = getColumnIndexOrThrow(_cursor, "has_gap_after")
                    val _cursorIndexOfBaseFeedActSendStatus: Int = getColumnIndexOrThrow(_cursor, "send_status")
                    val _result: MutableList<FeedAct> = ArrayList<FeedAct>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: FeedAct = FeedAct()
                        val _tmpThreadId: String?
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpThreadId = null
                        } else {
                            _tmpThreadId = _cursor.getString(_cursorIndexOfId)
                        }
                        _item.id = _tmpThreadId
                        val _tmpOrganizationId: String?
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null
                        } else {
                            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
                        }
                        _item.organizationId = _tmpOrganizationId
                        _item.threadId = _cursor.getInt(_cursorIndexOfThreadId)
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                        val _tmpPayload: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActPayload)) {
                            _tmpPayload = null
                        } else {
                            _tmpPayload = _cursor.getString(_cursorIndexOfBaseFeedActPayload)
                        }
                        _item.payload = __converters.string2JsonBaseFeedActPayload(_tmpPayload)
                        val _tmpSharedFeed: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActSharedFeed)) {
                            _tmpSharedFeed = null
                        } else {
                            _tmpSharedFeed = _cursor.getString(_cursorIndexOfBaseFeedActSharedFeed)
                        }
                        _item.sharedFeed = __converters.string2JsonBaseFeedActShareFeed(_tmpSharedFeed)
                        val _tmpTopicId: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActTopicId)) {
                            _tmpTopicId = null
                        } else {
                            _tmpTopicId = _cursor.getString(_cursorIndexOfBaseFeedActTopicId)
                        }
                        _item.topicId = _tmpTopicId
                        val _tmpHasGapBefore: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActHasGapBefore)) {
                            _tmpHasGapBefore = null
                        } else {
                            _tmpHasGapBefore = _cursor.getString(_cursorIndexOfBaseFeedActHasGapBefore)
                        }
                        _item.hasGapBefore = _tmpHasGapBefore
                        val _tmpHasGapAfter: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActHasGapAfter)) {
                            _tmpHasGapAfter = null
                        } else {
                            _tmpHasGapAfter = _cursor.getString(_cursorIndexOfBaseFeedActHasGapAfter)
                        }
                        _item.hasGapAfter = _tmpHasGapAfter
                        val _tmpSendStatus: String?
                        if (_cursor.isNull(_cursorIndexOfBaseFeedActSendStatus)) {
                            _tmpSendStatus = null
                        } else {
                            _tmpSendStatus = _cursor.getString(_cursorIndexOfBaseFeedActSendStatus)
                        }
                        _item.sendStatus = __converters.string2JsonMessageSendStatus(_tmpSendStatus)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun getThreadTimestampSingle(
        feedId: String,
        threadId: String,
        organizationId: String
    ): Single<Long> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND thread_id_=? AND id=?", 3)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, organizationId)
        _argIndex = 2
        _statement.bindString(_argIndex, threadId)
        _argIndex = 3
        _statement.bindString(_argIndex, feedId)
        return RxRoom.createSingle(object : Callable<Long> {
            public override fun call(): Long? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Long?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Long
                        _tmp = _cursor.getLong(0)
                        _result = _tmp
                    } else {
                        // When no row matches, the callable returns null. RxRoom.createSingle then
                        // signals EmptyResultSetException through onError instead of emitting a
                        // value.
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun getTimestampSingleModeSingleTopic(feedId: String,
            organizationId: String): Single<Long> {
        // This lookup does not filter on topic or thread, only on organization and id.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND id=?", 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, organizationId)
        _argIndex = 2
        _statement.bindString(_argIndex, feedId)
        return RxRoom.createSingle(object : Callable<Long> {
            public override fun call(): Long? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Long?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Long
                        _tmp = _cursor.getLong(0)
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun getTimestampSingleModeTopics(
        feedId: String,
        topicId: String,
        organizationId: String
    ): Single<Long> {
        // Scoped by topic as well as organization, so an id stored under another topic yields no
        // row and hence an error.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT timestamp FROM feed_act WHERE organization_id=? AND topic_id=? AND id=?", 3)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, organizationId)
        _argIndex = 2
        _statement.bindString(_argIndex, topicId)
        _argIndex = 3
        _statement.bindString(_argIndex, feedId)
        return RxRoom.createSingle(object : Callable<Long> {
            public override fun call(): Long? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Long?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Long
                        _tmp = _cursor.getLong(0)
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    public override fun insertOrUpdate(feedActs: List<FeedAct>): Unit {
        // The outer transaction ties the update pass and the insert pass together. The nested
        // begin/end pairs below join it, so if either pass throws, the endTransaction here rolls
        // back both and no half-written list is left. An empty list runs both passes with no
        // effect and commits.
        __db.beginTransaction()
        try {
            // update the existing rows first, then insert the whole list
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                // Rows whose key is not yet in the table match nothing here and are skipped. The
                // insert pass below is what writes them.
                __updateAdapterOfFeedAct.handleMultiple(feedActs)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            __db.assertNotSuspendingTransaction()
            __db.beginTransaction()
            try {
                // Whether rows that already exist clash or are replaced at this point depends on
                // the conflict strategy of the insertion adapter.
                __insertionAdapterOfFeedAct.insert(feedActs)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun remove(organizationId: String): Unit {
        // Room throws here if a coroutine context that inherited a suspending transaction makes
        // this blocking call off that transaction's thread.
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemove.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, organizationId)
        try {
            __db.beginTransaction()
            try {
                // The deleted-row count is discarded, so an organization with no rows is not an
                // error.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released in the outer finally so the statement returns to the pool even if
            // beginTransaction itself throws.
            __preparedStmtOfRemove.release(_stmt)
        }
    }

    public override fun removeThreadMessage(
        feedId: String,
        threadId: String,
        organizationId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        // Arguments are bound by position in the order feedId, threadId, organizationId. The
        // statement's placeholders must follow that order.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveThreadMessage.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 2
        _stmt.bindString(_argIndex, threadId)
        _argIndex = 3
        _stmt.bindString(_argIndex, organizationId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfRemoveThreadMessage.release(_stmt)
        }
    }

    /**
     * Helper for setGapAroundModeSingleTopic. Called on its own, it still commits in its own
     * transaction.
     */
    fun setGapAroundAfterModeSingleTopic(timestamp: String,
            organizationId: Long): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundAfterModeSingleTopic.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, organizationId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundAfterModeSingleTopic.release(_stmt)
        }
    }

    fun setGapAroundAfterModeTopics(timestamp: Long, topicId: String,
            organizationId: String): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundAfterModeTopics.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, organizationId)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundAfterModeTopics.release(_stmt)
        }
    }

    fun setGapAroundBeforeModeSingleTopic(timestamp: String,
            organizationId: Long): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundBeforeModeSingleTopic.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, organizationId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundBeforeModeSingleTopic.release(_stmt)
        }
    }

    fun setGapAroundBeforeModeTopics(timestamp: Long, topicId: String,
            organizationId: String): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundBeforeModeTopics.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, organizationId)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundBeforeModeTopics.release(_stmt)
        }
    }

    public override fun setGapAroundModeSingleTopic(timestamp: String,
            organizationId: Long): Unit {
        // One transaction wraps both halves so the gap flags before and after the timestamp change
        // together. Each helper still opens its own transaction, which nests inside this one and
        // only commits when this one does.
        __db.beginTransaction()
        try {
            setGapAroundBeforeModeSingleTopic(timestamp, organizationId)
            setGapAroundAfterModeSingleTopic(timestamp, organizationId)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun setGapAroundModeTopics(
        timestamp: Long,
        topicId: String,
        organizationId: String
    ): Unit {
        // Same pairing as setGapAroundModeSingleTopic. A failure in the after half also undoes the
        // before half.
        __db.beginTransaction()
        try {
            setGapAroundBeforeModeTopics(timestamp, topicId, organizationId)
            setGapAroundAfterModeTopics(timestamp, topicId, organizationId)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun setThreadGapAround(
        timestamp: Long,
        topicId: String,
        organizationId: String
    ): Unit {
        // Both helpers share the prepared statements of the ModeTopics helpers, so a change to
        // those statements also changes what this does.
        __db.beginTransaction()
        try {
            setThreadGapAroundBefore(timestamp, topicId, organizationId)
            setThreadGapAroundAfter(timestamp, topicId, organizationId)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    fun setThreadGapAroundAfter(
        timestamp: Long,
        topicId: String,
        organizationId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        // This is the same SharedSQLiteStatement that setGapAroundAfterModeTopics uses. If both
        // are in use at once, the second acquire gets a freshly compiled copy instead of waiting.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundAfterModeTopics.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, organizationId)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundAfterModeTopics.release(_stmt)
        }
    }

    fun setThreadGapAroundBefore(
        timestamp: Long,
        topicId: String,
        organizationId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        // Shares its statement with setGapAroundBeforeModeTopics in the same way.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGapAroundBeforeModeTopics.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, organizationId)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetGapAroundBeforeModeTopics.release(_stmt)
        }
    }

    public override fun updateGapAfterModeSingleTopic(hasGapAfter: String, feedId: String): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGapAfterModeSingleTopic.acquire()
        var _argIndex: Int = 1
        // The first placeholder always gets 0, whatever the arguments. Only the feed id and the
        // passed value vary between calls.
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 3
        _stmt.bindString(_argIndex, hasGapAfter)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateGapAfterModeSingleTopic.release(_stmt)
        }
    }

    public override fun updateGapAfterModeTopics(
        hasGapAfter: String,
        feedId: String,
        topicId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGapAfterModeTopics.acquire()
        var _argIndex: Int = 1
        // As in the single-topic variant, the first placeholder is fixed at 0, followed by topic,
        // feed id and the passed value.
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 4
        _stmt.bindString(_argIndex, hasGapAfter)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateGapAfterModeTopics.release(_stmt)
        }
    }

    public override fun updateGapBeforeModeSingleTopic(hasGapBefore: String, feedId: String): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGapBeforeModeSingleTopic.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 3
        _stmt.bindString(_argIndex, hasGapBefore)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateGapBeforeModeSingleTopic.release(_stmt)
        }
    }

    public override fun updateGapBeforeModeTopics(
        hasGapBefore: String,
        feedId: String,
        topicId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateGapBeforeModeTopics.acquire()
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 4
        _stmt.bindString(_argIndex, hasGapBefore)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateGapBeforeModeTopics.release(_stmt)
        }
    }

    public override fun updateId(oldId: String, newId: String): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateId.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, newId)
        _argIndex = 2
        _stmt.bindString(_argIndex, oldId)
        try {
            __db.beginTransaction()
            try {
                // The affected-row count is discarded, so an oldId with no row passes silently.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateId.release(_stmt)
        }
    }

    public override fun updateSendStatus(feedId: String?,
            sendStatus: MessageSendStatus?): CompletableFromCallable {
        // Nothing runs until the Completable is subscribed, and each subscription performs the
        // write again. The arguments are captured when this method is called.
        return CompletableFromCallable(object : Callable<Unit> {
            public override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateId.acquire()
                var _argIndex: Int = 1
                val _tmp: String?
                _tmp = __converters.messageSendStatus2String(sendStatus)
                // A null status, or one the converter maps to null, is bound as SQL NULL rather
                // than rejected.
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, _tmp)
                }
                _argIndex = 2
                // A null feedId is bound as SQL NULL rather than rejected.
                if (feedId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, feedId)
                }
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfUpdateId.release(_stmt)
                }
            }
        })
    }

    public override fun updateThreadGapAfter(
        hasGapAfter: String,
        feedId: String,
        threadId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateThreadGapAfter.acquire()
        var _argIndex: Int = 1
        // Again the first placeholder is fixed at 0, then thread id, feed id and the passed value.
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, threadId)
        _argIndex = 3
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 4
        _stmt.bindString(_argIndex, hasGapAfter)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateThreadGapAfter.release(_stmt)
        }
    }

    public override fun updateThreadGapBefore(
        hasGapBefore: String,
        feedId: String,
        threadId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateThreadGapBefore.acquire()
        var _argIndex: Int = 1
        // Mirrors updateThreadGapAfter with its own statement. The two are independent and neither
        // runs inside the other's transaction.
        _stmt.bindLong(_argIndex, 0)
        _argIndex = 2
        _stmt.bindString(_argIndex, threadId)
        _argIndex = 3
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 4
        _stmt.bindString(_argIndex, hasGapBefore)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfUpdateThreadGapBefore.release(_stmt)
        }
    }

    public override fun remove(
        feedId: String,
        topicId: String,
        organizationId: String
    ): Unit {
        __db.assertNotSuspendingTransaction()
        // This overload has its own prepared statement, separate from the one behind
        // remove(organizationId). Editing one never affects the other.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfRemove_1.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, feedId)
        _argIndex = 2
        _stmt.bindString(_argIndex, topicId)
        _argIndex = 3
        _stmt.bindString(_argIndex, organizationId)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfRemove_1.release(_stmt)
        }
    }

}
