/*
 * Implements ResponsibleDao on Room for the responsible table. Writes go through an INSERT OR
 * IGNORE adapter and a shared DELETE keyed by organization_id. Reads return a Flowable that
 * re-runs the SELECT whenever Room reports a change to the table. replaceItems runs the delete and
 * the insert inside one outer transaction, so they commit together or not at all.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import android.database.Cursor

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.Responsible

import io.reactivex.rxjava3.core.Flowable

import java.util.ArrayList
import java.util.concurrent.Callable

class ResponsibleDao_Impl(__db: RoomDatabase) : ResponsibleDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfResponsible: EntityInsertionAdapter<Responsible>

  private val __preparedStmtOfDelete: SharedSQLiteStatement
  init {
    this.__db = __db
    // OR IGNORE makes SQLite skip any row that breaks a table constraint, so existing entries are
    // left as they are rather than updated; replaceItems deletes first for that reason.
    this.__insertionAdapterOfResponsible = object : EntityInsertionAdapter<Responsible>(__db) {
      override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `responsible` (`user_id`,`organization_id`,`name`,`type`,`email`,`phone`,`outsourcer`,`avatar_uri`) VALUES (?,?,?,?,?,?,?,?)"
      }

      override fun bind(statement: SupportSQLiteStatement, value: Responsible) {
        // Positions 1 to 8 follow the column order in the INSERT text above. Seven fields are
        // bound as non-null strings; only avatarUri can be bound as SQL NULL.
        statement.bindString(1, value.userId)
        statement.bindString(2, value.organizationId)
        statement.bindString(3, value.name)
        statement.bindString(4, value.type)
        statement.bindString(5, value.email)
        statement.bindString(6, value.phone)
        statement.bindString(7, value.outsourcer)
        val _tmpAvatarUri: String? = value.avatarUri
        if (_tmpAvatarUri == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpAvatarUri)
        }
      }
    }
    // One compiled DELETE is shared by every caller, so each acquire() must be paired with a
    // release() in a finally block.
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        return "DELETE FROM responsible WHERE organization_id=?"
      }
    }
  }

  /**
   * The query is built and bound once here and reused for every re-query. Passing false means it
   * runs outside a transaction, and each emission is a new list read from a fresh cursor.
   */
  override operator fun get(organizationId: String): Flowable<ArrayList<Responsible>> {
    val _sql: String = "SELECT * FROM responsible WHERE organization_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex: Int = 1
    _statement.bindString(_argIndex, organizationId)
    return RxRoom.createFlowable(__db, false, arrayOf("responsible"), object : Callable<ArrayList<Responsible>> {
      @Throws(Throwable::class)
      protected fun finalize() {
        _statement.release()
      }

      @Throws(Exception::class)
      override fun call(): ArrayList<Responsible> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Columns are found by name, and a missing column throws, so column order in the table
          // does not matter.
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor,
              "organization_id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfEmail: Int = getColumnIndexOrThrow(_cursor, "email")
          val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_cursor, "phone")
          val _cursorIndexOfOutsourcer: Int = getColumnIndexOrThrow(_cursor,
              "outsourcer")
          val _cursorIndexOfAvatarUri: Int = getColumnIndexOrThrow(_cursor, "avatar_uri")
          // The list is sized to the row count up front, so adding rows never makes it grow.
          val _result: ArrayList<Responsible> = ArrayList<Responsible>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Responsible
            val _tmpUserId: String?
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpOrganizationId: String?
            _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
            val _tmpName: String?
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpType: String?
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpEmail: String?
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
            val _tmpPhone: String?
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
            val _tmpOutsourcer: String?
            _tmpOutsourcer = _cursor.getString(_cursorIndexOfOutsourcer)
            val _tmpAvatarUri: String?
            if (_cursor.isNull(_cursorIndexOfAvatarUri)) {
              _tmpAvatarUri = null
            } else {
              _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri)
            }
            _item = Responsible(_tmpUserId!!,_tmpOrganizationId!!,_tmpName!!,_tmpType!!,_tmpEmail!!,_tmpPhone!!,_tmpOutsourcer!!,_tmpAvatarUri)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed on both the return and the exception paths.
          _cursor.close()
        }
      }
    })
  }

  /**
   * The whole list is inserted in one transaction, so an exception leaves none of it stored. An
   * empty list commits with no change.
   */
  override fun insertAll(items: List<Responsible>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfResponsible.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row of the organization; if none match, the transaction commits with nothing
   * deleted.
   */
  override fun deleteByOrganizationId(organizationId: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    _stmt.bindString(1, organizationId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even if
      // beginTransaction throws.
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  override fun replaceItems(organizationId: String, participants: ArrayList<Responsible>) {
    __db.beginTransaction()
    try {
      // Remove the organization's current entries
      __db.assertNotSuspendingTransaction()
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
      _stmt.bindString(1, organizationId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDelete.release(_stmt)
      }
      // Insert the new entries
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfResponsible.insert(participants)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      // This is reached only after both inner blocks complete without throwing.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
