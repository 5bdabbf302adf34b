/*
 * Implements ClosingDocClientsDao directly on RoomDatabase. Writes go through adapter and
 * shared-statement helpers created once in init. The blocking read maps its cursor in place. The
 * two observed reads build a bound RoomSQLiteQuery and hand it to a callable that RxRoom re-runs
 * on changes to debt_closing or debt_closing_contract. Both callables fill contracts through the
 * relation-fetch method here, which takes a map of client id to empty list and appends matching
 * contract rows in place.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import androidx.sqlite.db.SupportSQLiteStatement

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDocWithContract

import io.reactivex.rxjava3.core.Flowable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
class ClosingDocClientsDao_Impl(
  val __db: RoomDatabase
) : ClosingDocClientsDao {
  /**
   * Inserts with INSERT OR IGNORE, so a row whose insert breaks a constraint is skipped rather
   * than failing the batch.
   */
  val __insertionAdapterOfDebtDocumentClosingClient: ClosingDocClientsInsertionAdapter

  /**
   * Runs UPDATE OR IGNORE keyed on id, and is applied before the insert in insertOrUpdate.
   */
  val __updateAdapterOfDebtDocumentClosingClient: ClosingDocClientsUpdateAdapter

  /**
   * Shared compiled DELETE of the whole table, acquired and released around each clear call.
   */
  val __preparedStmtOfClear: ClosingDocClientsDeleteAllStatement

  /**
   * All three helpers are bound to the same __db passed to the constructor.
   */
  init {
    this.__insertionAdapterOfDebtDocumentClosingClient = ClosingDocClientsInsertionAdapter(__db)
    this.__updateAdapterOfDebtDocumentClosingClient = ClosingDocClientsUpdateAdapter(__db)
    this.__preparedStmtOfClear = ClosingDocClientsDeleteAllStatement(__db)
  }

  // Updates the existing rows first, then inserts the ones that are still missing.
  public override fun insertOrUpdate(closingDocuments: List<DebtDocumentClosingClient>) {
    // The outer transaction makes both steps commit together. On Android, an inner endTransaction
    // without setTransactionSuccessful marks the outer one failed, so an exception in either step
    // rolls back both.
    __db.beginTransaction()
    try {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Example: for ids A (stored) and B (new), A's row is rewritten, while B matches no row
        // and is left to the insert below.
        __updateAdapterOfDebtDocumentClosingClient.handleMultiple(closingDocuments)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // INSERT OR IGNORE drops any row that breaks a constraint, such as A if its id must be
        // unique, and adds B.
        __insertionAdapterOfDebtDocumentClosingClient.insert(closingDocuments)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun getByClientId(clientId: String): DebtDocumentClosingClient? {
    // Acquires a pooled statement with one bind slot for the id. The finally block below releases
    // it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM debt_closing WHERE id=?", 1)
    _statement.bindString(1, clientId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organization_id")
      val _result: DebtDocumentClosingClient?
      if (_cursor.moveToFirst()) {
        val _tmpId: String
        _tmpId = _cursor.getString(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpPosition: Int
        _tmpPosition = _cursor.getInt(_columnIndexOfPosition)
        val _tmpOrganizationId: String
        _tmpOrganizationId = _cursor.getString(_columnIndexOfOrganizationId)
        _result = DebtDocumentClosingClient(
          id = _tmpId,
          name = _tmpName,
          organizationId = _tmpOrganizationId,
          position = _tmpPosition
        )
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Builds the IN list at call time. For three ids, the SQL ends in IN (?,?,?), the argument count
   * is 3, and the ids bind to slots 1 to 3 in list order.
   */
  public override fun getByClientIds(clientIds: ArrayList<String>): Flowable<MutableList<ClosingDocWithContract>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM debt_closing WHERE id IN (")
    val _inputSize: Int = clientIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in clientIds) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // true runs the callable inside a transaction, and RxRoom watches the two named tables to
    // re-run it. The statement stays bound for the Flowable's lifetime.
    return RxRoom.createFlowable(__db, true, arrayOf<String>("debt_closing_contract", "debt_closing"), ClosingDocClientsByIdsCallable(this, _statement))
  }

  public override fun changes(organizationId: String): Flowable<MutableList<ClosingDocWithContract>> {
    // Same flow as getByClientIds, with one fixed placeholder for the organization id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM debt_closing WHERE organization_id=?", 1)
    _statement.bindString(1, organizationId)
    return RxRoom.createFlowable(__db, true, arrayOf<String>("debt_closing_contract", "debt_closing"), ClosingDocClientsChangesCallable(this, _statement))
  }

  public override fun clear() {
    __db.assertNotSuspendingTransaction()
    // The statement is borrowed from the shared pool and handed back in the outer finally, even if
    // the delete throws.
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
   * Fills the given lists in place and returns nothing. Callers must seed one list per parent id,
   * because rows whose debt_closing_id is not a key are skipped.
   */
  fun __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_map: HashMap<String, ArrayList<DebtDocumentClosingContract>>) {
    // No keys means nothing to bind, so no query runs.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in chunks.
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursiveFetchHashMap splits the keys into smaller maps and feeds each back through this
      // method, which then stays under the limit.
      recursiveFetchHashMap(_map, true) { __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are listed explicitly, so the fixed indexes 0 to 7 read below match id through
    // debt_closing_id.
    _stringBuilder.append("SELECT `id`,`presentation`,`overdue`,`debits`,`done`,`postponed`,`position`,`debt_closing_id` FROM `debt_closing_contract` WHERE `debt_closing_id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _columnIndex: Int = getColumnIndex(_cursor, "debt_closing_id")
      // Without the key column, the method returns with every list unchanged. The finally block
      // still closes the cursor.
      if (_columnIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_columnIndex)
        // Several rows can share a key and append to the same list, e.g. two contracts of c1 give
        // c1 a list of two.
        val _collection: ArrayList<DebtDocumentClosingContract>? = _map[_tmpKey]
        if (_collection !== null) {
          val _item_1: DebtDocumentClosingContract
          val _tmpId: String
          _tmpId = _cursor.getString(0)
          val _tmpPresentation: String
          _tmpPresentation = _cursor.getString(1)
          val _tmpOverdue: Int
          _tmpOverdue = _cursor.getInt(2)
          val _tmpDebits: Int
          _tmpDebits = _cursor.getInt(3)
          val _tmpDone: Int
          _tmpDone = _cursor.getInt(4)
          val _tmpPostponed: Int
          _tmpPostponed = _cursor.getInt(5)
          val _tmpPosition: Int
          _tmpPosition = _cursor.getInt(6)
          val _tmpDebtClosingId: String
          _tmpDebtClosingId = _cursor.getString(7)
          _item_1 =
              DebtDocumentClosingContract(_tmpId,_tmpPresentation,_tmpOverdue,_tmpDebits,_tmpDone,_tmpPostponed,_tmpPosition,_tmpDebtClosingId)
          _collection.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
