/*
 * Stores and reads organization users in the `chat_user` SQLite table through Room, implementing
 * OrganizationUsersDao. Writes (bulk insert, update, a combined update-then-insert, flag changes
 * and clearing) run synchronously on the caller's thread, each inside a database transaction,
 * using adapters and statements built once in the constructor. Reads return RxJava Single or
 * Flowable values whose callables run a query, map each cursor row into an OrganizationUser and
 * close the cursor. The two Flowable reads run again whenever Room reports a write to `chat_user`.
 * The `isMe` and `edit` columns act as flags: setMe, setEditUser and clearEditUser change them,
 * and getMe, getCurrentUser and getEditUsers filter on them.
 */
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

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.converters.ChatSideConverter
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationUser
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.Callable

/**
 * Every method goes through the single RoomDatabase given to the constructor, so the adapters and
 * statements below belong to that database alone.
 */
@Suppress("unchecked_cast")
class OrganizationUsersDao_Impl(
    private val __db: RoomDatabase,
) : OrganizationUsersDao {
    /**
     * Referenced by its type name, so this is a single shared object. Its fromChatSide and
     * toChatSide turn a ChatSide into the text stored in `side` and back, and both have nullable
     * results.
     */
    private val __chatSideConverter: ChatSideConverter = ChatSideConverter

    /**
     * Writes whole rows with INSERT OR IGNORE; used by insert and by the second step of
     * insertOrUpdateOrganizationUser.
     */
    private val __insertionAdapterOfOrganizationUser: EntityInsertionAdapter<OrganizationUser>

    /**
     * Rewrites every column of the row whose `id` matches the entity; used by updateNonStrict and
     * by the first step of insertOrUpdateOrganizationUser.
     */
    private val __updateAdapterOfOrganizationUser: EntityDeletionOrUpdateAdapter<OrganizationUser>

    /**
     * A SharedSQLiteStatement hands out a reusable compiled statement through acquire and takes it
     * back through release, so each method that uses one releases it in a finally block.
     */
    private val __preparedStmtOfSetMe: SharedSQLiteStatement

    /**
     * Used only by clear, and takes no arguments.
     */
    private val __preparedStmtOfClearOrganizationUser: SharedSQLiteStatement

    /**
     * Used only by setEditUser, and takes two placeholders: the edit value, then the id.
     */
    private val __preparedStmtOfSetEditUser: SharedSQLiteStatement

    /**
     * Used only by clearEditUser, and takes no arguments.
     */
    private val __preparedStmtOfClearEditUser: SharedSQLiteStatement

    init {
        __insertionAdapterOfOrganizationUser = object : EntityInsertionAdapter<OrganizationUser>(__db) {
            protected override fun createQuery(): String {
                // With OR IGNORE, SQLite skips a row that would break a constraint, such as a
                // duplicate key, without raising an error. Re-inserting a stored user therefore
                // leaves the old row untouched instead of replacing it.
                return "INSERT OR IGNORE INTO `chat_user` (`id`,`serviceId`,`name`,`position`,`side`,`service`,`avatar`,`avatarPreview`,`edit`,`isMe`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            }

            // Binds the ten values in the same order as the column list in the query, with
            // placeholders numbered from 1. Reordering the column list means renumbering every
            // bind below.
            protected override fun bind(statement: SupportSQLiteStatement, entity: OrganizationUser) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.serviceId)
                statement.bindString(3, entity.name)
                statement.bindString(4, entity.position)
                // `side` goes through the converter, and a null result is stored as SQL NULL.
                // Every read path in this class rejects such a row later.
                val _tmp: String? = __chatSideConverter.fromChatSide(entity.side)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp)
                }
                // Booleans are stored as integers. For example, service = true binds 1 at
                // placeholder 6, and false binds 0.
                val _tmp_1: Int = if (entity.service) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                // avatar and avatarPreview are nullable, so null is bound explicitly as SQL NULL
                // rather than as text.
                val _tmpAvatar: String? = entity.avatar
                if (_tmpAvatar == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpAvatar)
                }
                val _tmpAvatarPreview: String? = entity.avatarPreview
                if (_tmpAvatarPreview == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpAvatarPreview)
                }
                // `edit` and `isMe` follow the same 1/0 rule as `service`, at placeholders 9 and
                // 10.
                val _tmp_2: Int = if (entity.edit) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.isMe) 1 else 0
                statement.bindLong(10, _tmp_3.toLong())
            }
        }
        // Deletion adapter is created but never kept
        object : EntityDeletionOrUpdateAdapter<OrganizationUser>(__db) {
            protected override fun createQuery(): String {
                return "DELETE FROM `chat_user` WHERE `id` = ?"
            }

            protected override fun bind(statement: SupportSQLiteStatement, entity: OrganizationUser) {
                statement.bindString(1, entity.id)
            }
        }
        __updateAdapterOfOrganizationUser = object : EntityDeletionOrUpdateAdapter<OrganizationUser>(__db) {
            protected override fun createQuery(): String {
                // OR IGNORE skips a row whose new values would break a constraint instead of
                // failing the whole batch. An entity whose id matches no stored row changes
                // nothing.
                return "UPDATE OR IGNORE `chat_user` SET `id` = ?,`serviceId` = ?,`name` = ?,`position` = ?,`side` = ?,`service` = ?,`avatar` = ?,`avatarPreview` = ?,`edit` = ?,`isMe` = ? WHERE `id` = ?"
            }

            // Placeholders 1 to 10 set the columns in insertion order, and placeholder 11 is the
            // WHERE id.
            protected override fun bind(statement: SupportSQLiteStatement, entity: OrganizationUser) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.serviceId)
                statement.bindString(3, entity.name)
                statement.bindString(4, entity.position)
                // Uses the same converter and NULL handling as the insert binding, so both paths
                // write `side` the same way.
                val _tmp: String? = __chatSideConverter.fromChatSide(entity.side)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp)
                }
                val _tmp_1: Int = if (entity.service) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                val _tmpAvatar: String? = entity.avatar
                if (_tmpAvatar == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpAvatar)
                }
                val _tmpAvatarPreview: String? = entity.avatarPreview
                if (_tmpAvatarPreview == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpAvatarPreview)
                }
                val _tmp_2: Int = if (entity.edit) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.isMe) 1 else 0
                statement.bindLong(10, _tmp_3.toLong())
                // entity.id is bound both at placeholder 1 and here at placeholder 11. A user with
                // id "u1" therefore rewrites only the row already stored under "u1", and the key
                // itself never changes.
                statement.bindString(11, entity.id)
            }
        }
        // Flags one row as the current user. Other rows keep their isMe value, so several rows can
        // carry the flag; getMe returns all of them and getCurrentUser returns only one.
        __preparedStmtOfSetMe = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "UPDATE chat_user SET isMe= 1 WHERE id = ?"
            }
        }
        // Has no WHERE clause, so every row of chat_user is removed.
        __preparedStmtOfClearOrganizationUser = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "DELETE FROM chat_user"
            }
        }
        // The edit value is a placeholder, but setEditUser always binds 1 to it.
        __preparedStmtOfSetEditUser = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "UPDATE chat_user SET edit = ? WHERE id = ?"
            }
        }
        // Name update statement is created but never kept
        object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "UPDATE chat_user SET name = ? WHERE isMe = 1"
            }
        }
        // Resets `edit` to 0 on every row, undoing all earlier setEditUser calls at once.
        __preparedStmtOfClearEditUser = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                return "UPDATE chat_user SET edit= 0"
            }
        }
    }
    /**
     * Inserts the whole list in one transaction, so either all of it is written or, if an insert
     * throws, none of it. Duplicates are skipped by OR IGNORE rather than failing the batch. An
     * empty list opens and commits an empty transaction.
     */
    override fun insert(users: List<OrganizationUser>) {
        // Room's check that this blocking call is not made from inside a suspending (coroutine)
        // transaction; it throws if it is.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOrganizationUser.insert(users)
            // Only a transaction marked successful is committed by endTransaction. If insert
            // throws, this line is skipped and the finally block rolls the work back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Updates each user's stored row by id in one transaction. Users with no stored row are not
     * inserted, and the count of changed rows returned by handleMultiple is discarded.
     */
    override fun updateNonStrict(users: List<OrganizationUser>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __updateAdapterOfOrganizationUser.handleMultiple(users)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Combined write. Example: for [A already stored, B new], the update step rewrites A's row and
     * matches nothing for B. The insert step then skips A because its id already exists and adds
     * B, so both rows end up holding the given values.
     */
    override fun insertOrUpdateOrganizationUser(organizationUsers: List<OrganizationUser>) {
        __db.beginTransaction()
        try {
            // Update the existing rows first, then insert the ones that are missing
            __db.assertNotSuspendingTransaction()
            // The begin/end pairs nested here join the outer transaction. An inner endTransaction
            // does not commit anything; the data is written only when the outer transaction ends
            // after being marked successful.
            __db.beginTransaction()
            try {
                __updateAdapterOfOrganizationUser.handleMultiple(organizationUsers)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            __db.assertNotSuspendingTransaction()
            // If this insert step throws, the outer transaction is never marked successful, so the
            // updates from the previous step are rolled back too.
            __db.beginTransaction()
            try {
                __insertionAdapterOfOrganizationUser.insert(organizationUsers)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            // Reached only when both inner steps completed, so the outer finally commits the
            // updates and inserts together.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Sets isMe on the row with this id inside a transaction. An id with no row changes nothing
     * and raises no error.
     */
    override fun setMe(id: String) {
        __db.assertNotSuspendingTransaction()
        // acquire hands out the shared compiled statement for this query, and release in the outer
        // finally gives it back for the next call.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetMe.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, id)
        try {
            __db.beginTransaction()
            try {
                // executeUpdateDelete returns the number of changed rows, which this method
                // ignores.
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Runs even if the update or the transaction throws, so the shared statement is always
            // returned.
            __preparedStmtOfSetMe.release(_stmt)
        }
    }

    /**
     * Deletes every stored user in one transaction. After the commit, the Flowables from changes
     * and getCurrentUser each emit an empty list.
     */
    override fun clear() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearOrganizationUser.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearOrganizationUser.release(_stmt)
        }
    }

    /**
     * Returns a Flowable that runs the query on subscription and again whenever Room's
     * invalidation tracker reports a write to `chat_user`. Each emission is the whole table, and
     * an empty table gives an empty list.
     */
    override fun changes(): Flowable<List<OrganizationUser>> {
        val _sql: String = "SELECT * FROM chat_user"
        // Takes a pooled query object sized for zero arguments. It is released in finalize rather
        // than after each run, because the callable reuses it for every run.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // false means the query is not wrapped in a transaction. The table array tells the
        // invalidation tracker which writes should trigger another run.
        return RxRoom.createFlowable(__db, false, arrayOf("chat_user"), object :
            Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    // Column positions are looked up by name on every run, so SELECT * still maps
                    // correctly if the table's column order changes. A missing column throws
                    // instead of returning -1.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    // The list is sized to the row count up front, so it does not grow while rows
                    // are added.
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        // id, serviceId, name and position are assigned to non-null Kotlin types
                        // without a NULL check. A NULL in any of these columns throws at its
                        // assignment.
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        // `side` must map to a ChatSide. A NULL column, or any text for which the
                        // converter returns null, aborts the whole read with
                        // IllegalStateException, and the Flowable errors instead of emitting.
                        if (_tmpSide == null) {
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        // Any nonzero integer reads as true: 1 gives true, 0 gives false, and a
                        // stored 2 would also give true.
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        _tmpIsMe = _tmp_3 != 0
                        // Arguments are passed by position, so they must follow OrganizationUser's
                        // constructor order, which is also the column order used by the insert.
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes the cursor even when mapping throws, so a bad row does not leave it
                    // open.
                    _cursor.close()
                }
            }

            // Returns the pooled query to RoomSQLiteQuery when this callable is garbage-collected,
            // because the Flowable may rerun it many times before then.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    override fun setEditUser(id: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEditUser.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = 1
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, id)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfSetEditUser.release(_stmt)
        }
    }

    override fun clearEditUser() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearEditUser.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfClearEditUser.release(_stmt)
        }
    }

    /**
     * Single that reads, once per subscription, every row with isMe = 1. Because setMe never
     * clears other rows, the result can hold more than one user, and it is empty when no row is
     * flagged.
     */
    override fun getMe(): Single<List<OrganizationUser>> {
        val _sql: String = "SELECT * FROM chat_user WHERE isMe = 1"
        // This query has no placeholders, so it is created with zero arguments and reused
        // unchanged on each subscription until finalize releases it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object : Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                // The query runs when a subscriber arrives, not when getMe is called, so the
                // result reflects the table at subscription time.
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        // As in changes, a `side` that maps to null fails the Single with
                        // IllegalStateException rather than emitting a partial list.
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        if (_tmpSide == null) {
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        // `isMe` is read back from the row even though the WHERE clause already
                        // filtered on it, so every returned user has isMe = true.
                        _tmpIsMe = _tmp_3 != 0
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes the cursor before the Single emits or errors.
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Looks up one user by id and returns a list of zero or one item instead of a nullable value,
     * so a missing id yields an empty list rather than an error.
     */
    override fun getOrganizationUser(id: String): Single<List<OrganizationUser>> {
        // LIMIT 1 caps the result at one row even if the id somehow matched several.
        val _sql: String = "SELECT * FROM chat_user WHERE id = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The id is bound when the Single is built, not when it is subscribed, so every
        // subscription to the same Single queries the same id.
        _statement.bindString(_argIndex, id)
        return RxRoom.createSingle(object : Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        if (_tmpSide == null) {
                            // A stored `side` that converts to null makes this lookup fail rather
                            // than return an empty list, so callers can tell a bad row from a
                            // missing one.
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        _tmpIsMe = _tmp_3 != 0
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closes the cursor whether the row mapped cleanly or the `side` check threw.
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Flowable of at most one row with isMe = 1, emitted again after every write to chat_user. It
     * emits an empty list when no row is flagged. If several rows are flagged, LIMIT 1 without
     * ORDER BY lets SQLite pick which one is returned.
     */
    override fun getCurrentUser(): Flowable<List<OrganizationUser>> {
        val _sql: String = "SELECT * FROM chat_user WHERE isMe = 1 LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Any write to chat_user triggers another run, including writes that do not touch the
        // flagged row, so subscribers may receive the same user again.
        return RxRoom.createFlowable(__db, false, arrayOf("chat_user"), object :
            Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        if (_tmpSide == null) {
                            // A bad `side` on the flagged row errors the whole Flowable, which
                            // ends the stream for its subscribers.
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        _tmpIsMe = _tmp_3 != 0
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // Releases the pooled query only when the callable itself is collected, after the
                // Flowable no longer holds it.
                _statement.release()
            }
        })
    }

    /**
     * One-shot counterpart of changes: reads the whole table once per subscription and then
     * completes, without reacting to later writes.
     */
    override fun getAllOrganizationUser(): Single<List<OrganizationUser>> {
        val _sql: String = "SELECT * FROM chat_user"
        // Reuses the same pooled query for each subscription to this Single until finalize
        // releases it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object : Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        if (_tmpSide == null) {
                            // One row with an unconvertible `side` fails the entire read, so no
                            // users are returned even if every other row is valid.
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        // The boolean flags are decoded with the same nonzero-is-true rule as the
                        // other reads.
                        _tmpIsMe = _tmp_3 != 0
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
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

    /**
     * Reads once every row flagged by setEditUser (edit = 1). Example: after setEditUser("a") and
     * setEditUser("b"), it returns users a and b; after clearEditUser it returns an empty list.
     */
    override fun getEditUsers(): Single<List<OrganizationUser>> {
        val _sql: String = "SELECT * FROM chat_user WHERE edit = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return RxRoom.createSingle(object : Callable<List<OrganizationUser>> {
            override fun call(): List<OrganizationUser> {
                // The query runs on subscription, so rows flagged after getEditUsers is called but
                // before subscription are included.
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfServiceId: Int = getColumnIndexOrThrow(_cursor,
                            "serviceId")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor,
                            "position")
                    val _cursorIndexOfSide: Int = getColumnIndexOrThrow(_cursor, "side")
                    val _cursorIndexOfService: Int = getColumnIndexOrThrow(_cursor,
                            "service")
                    val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor,
                            "avatar")
                    val _cursorIndexOfAvatarPreview: Int = getColumnIndexOrThrow(_cursor,
                            "avatarPreview")
                    val _cursorIndexOfEdit: Int = getColumnIndexOrThrow(_cursor, "edit")
                    val _cursorIndexOfIsMe: Int = getColumnIndexOrThrow(_cursor, "isMe")
                    val _result: MutableList<OrganizationUser> =
                            ArrayList<OrganizationUser>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OrganizationUser
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpServiceId: String
                        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPosition: String
                        _tmpPosition = _cursor.getString(_cursorIndexOfPosition)
                        val _tmpSide: ChatSide?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfSide)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSide)
                        }
                        _tmpSide = __chatSideConverter.toChatSide(_tmp)
                        if (_tmpSide == null) {
                            // A flagged row whose `side` cannot be converted fails the whole
                            // Single, just as in the other reads.
                            error("Expected NON-NULL 'com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide', but it was NULL.")
                        }
                        val _tmpService: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfService)
                        _tmpService = _tmp_1 != 0
                        val _tmpAvatar: String?
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
                        }
                        val _tmpAvatarPreview: String?
                        if (_cursor.isNull(_cursorIndexOfAvatarPreview)) {
                            _tmpAvatarPreview = null
                        } else {
                            _tmpAvatarPreview = _cursor.getString(_cursorIndexOfAvatarPreview)
                        }
                        val _tmpEdit: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit)
                        // `edit` is always true here because of the WHERE clause, but it is still
                        // decoded from the column like every other field.
                        _tmpEdit = _tmp_2 != 0
                        val _tmpIsMe: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMe)
                        _tmpIsMe = _tmp_3 != 0
                        _item = OrganizationUser(_tmpId, _tmpServiceId, _tmpName, _tmpPosition,
                                _tmpSide, _tmpService, _tmpAvatar, _tmpAvatarPreview, _tmpEdit,
                                _tmpIsMe)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                // Returns the pooled query when the callable is collected, as with the other
                // reads.
                _statement.release()
            }
        })
    }
}
