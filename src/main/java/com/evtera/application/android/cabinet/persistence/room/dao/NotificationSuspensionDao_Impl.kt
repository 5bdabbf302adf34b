/*
 * Stores and observes one NotificationSuspension per organization_id in the
 * notification_suspension table, mapping its organization_id, date, reason and status columns.
 * Writes use three statements built in init: an ignore-on-conflict update keyed by
 * organization_id, an ignore-on-conflict insert, and a delete of every row. insertOrUpdate runs
 * the update and then the insert inside one outer transaction. changes re-runs its query whenever
 * the table is invalidated, turning date back through DateConverter and status through a fixed
 * string match.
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
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.converters.SuspensionStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.SuspensionStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.NotificationSuspension
import io.reactivex.rxjava3.core.Flowable
import java.util.Date
import java.util.concurrent.Callable

/**
 * Implements NotificationSuspensionDao over RoomDatabase. The insert, update and delete
 * statements are built once here and reused on every call.
 */
@Suppress("unchecked_cast")
class NotificationSuspensionDao_Impl(
  `__db`: RoomDatabase,
) : NotificationSuspensionDao {
  val `__db`: RoomDatabase

  /**
   * Adds a row with INSERT OR IGNORE, so a row that breaks a uniqueness or other constraint is
   * dropped without an exception.
   */
  val `__insertionAdapterOfNotificationSuspension`: EntityInsertionAdapter<NotificationSuspension>

  val `__updateAdapterOfNotificationSuspension`: EntityDeletionOrUpdateAdapter<NotificationSuspension>

  /**
   * Holds the shared DELETE statement used by clear; each use must acquire it and release it
   * again.
   */
  val `__preparedStmtOfClear`: SharedSQLiteStatement

  /**
   * Shared converter object used by both write adapters and by the read in changes, so stored
   * dates always go through the same mapping in both directions.
   */
  val __dateConverter: DateConverter = DateConverter

  init {
    this.__db = `__db`
    this.__insertionAdapterOfNotificationSuspension = object :
        EntityInsertionAdapter<NotificationSuspension>(`__db`) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `notification_suspension` (`organization_id`,`date`,`reason`,`status`) VALUES (?,?,?,?)"

      // Binds the four columns in table order. A null converted date, reason or status is bound as
      // SQL NULL rather than skipped, so every placeholder position stays aligned.
      protected override fun bind(statement: SupportSQLiteStatement, entity: NotificationSuspension) {
        statement.bindString(1, entity.organizationId)
        val _tmp: Long? = __dateConverter.fromDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        val _tmpReason: String? = entity.reason
        if (_tmpReason == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpReason)
        }
        // Only the strings STARTED and ENDED are accepted when changes reads status back, so any
        // other string this converter writes makes that read throw.
        val _tmp_1: String? = SuspensionStatusConverter.fromSuspensionStatus(entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_1)
        }
      }
    }
    // OR IGNORE makes a constraint failure during the update skip that row instead of aborting the
    // statement.
    this.__updateAdapterOfNotificationSuspension = object :
        EntityDeletionOrUpdateAdapter<NotificationSuspension>(`__db`) {
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `notification_suspension` SET `organization_id` = ?,`date` = ?,`reason` = ?,`status` = ? WHERE `organization_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NotificationSuspension) {
        statement.bindString(1, entity.organizationId)
        val _tmp: Long? = __dateConverter.fromDate(entity.date)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        val _tmpReason: String? = entity.reason
        if (_tmpReason == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpReason)
        }
        val _tmp_1: String? = SuspensionStatusConverter.fromSuspensionStatus(entity.status)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp_1)
        }
        // Position 5 feeds the WHERE clause. It is the same id as position 1, so the key never
        // changes, and an entity with no stored row updates nothing.
        statement.bindString(5, entity.organizationId)
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(`__db`) {
      public override fun createQuery(): String = "DELETE FROM notification_suspension"
    }
  }

  /**
   * For a stored id, the update rewrites the row, and the insert then conflicts and is ignored
   * when organization_id is unique. For a new id, the update matches zero rows and the insert adds
   * it.
   */
  public override fun insertOrUpdate(notificationSuspension: NotificationSuspension): Unit {
    __db.beginTransaction()
    try {
      // Update the existing row first, then insert it if it was missing
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __updateAdapterOfNotificationSuspension.handle(notificationSuspension)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfNotificationSuspension.insert(notificationSuspension)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      // Reached only after both inner steps return. If either throws, this is skipped and the
      // outer endTransaction rolls both steps back together.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clear(): Unit {
    __db.assertNotSuspendingTransaction()
    // Released in the outer finally, so the statement goes back even when the delete or the
    // transaction throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClear.release(_stmt)
    }
  }

  /**
   * Emits the suspension of one organization and emits again each time notification_suspension
   * changes.
   */
  public override fun changes(organizationId: String): Flowable<NotificationSuspension> {
    val _sql: String = "SELECT * FROM notification_suspension WHERE organization_id=?"
    // Acquired and bound once per call of changes. The same bound query is reused on every re-run
    // and released only in finalize.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, organizationId)
    // false runs each re-query outside a transaction. The table list decides which invalidations
    // trigger a re-run.
    return RxRoom.createFlowable(__db, false, arrayOf("notification_suspension"),
        object : Callable<NotificationSuspension> {
      public override fun call(): NotificationSuspension? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organization_id")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _columnIndexOfReason: Int = getColumnIndexOrThrow(_cursor, "reason")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _result: NotificationSuspension?
          if (_cursor.moveToFirst()) {
            val _tmpOrganizationId: String
            _tmpOrganizationId = _cursor.getString(_columnIndexOfOrganizationId)
            val _tmpDate: Date?
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfDate)
            }
            _tmpDate = __dateConverter.toDate(_tmp)
            val _tmpReason: String?
            if (_cursor.isNull(_columnIndexOfReason)) {
              _tmpReason = null
            } else {
              _tmpReason = _cursor.getString(_columnIndexOfReason)
            }
            val _tmpStatus: SuspensionStatus?
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfStatus)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfStatus)
            }
            // For example, a stored "ENDED" maps to SuspensionStatus.ENDED, NULL maps to a null
            // status, and "PAUSED" throws IllegalArgumentException out of call.
            if (_tmp_1 == "STARTED") {
              _tmpStatus = SuspensionStatus.STARTED
            } else if (_tmp_1 == "ENDED") {
              _tmpStatus = SuspensionStatus.ENDED
            } else if (_tmp_1 != null) {
              throw IllegalArgumentException("Unknown status " + _tmp_1)
            } else {
              _tmpStatus = null
            }
            _result = NotificationSuspension(_tmpOrganizationId, _tmpDate, _tmpReason, _tmpStatus)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the bound query to Room's pool once the callable itself is collected, since it is
      // shared by every re-run.
      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
