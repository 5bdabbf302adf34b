/*
 * Reads and writes rows of the closing_debit_batch table through Room. insertOrUpdate writes a
 * list in two passes (update, then insert-or-ignore) inside one outer transaction, and clear
 * deletes every row. changes builds a SELECT from three id lists and returns a Flowable that runs
 * the query again whenever any of four tables is invalidated. On each run it collects the distinct
 * debit, contract and client keys from the batch rows into three maps with null values. The three
 * __fetchRelationship methods then fill those maps, and each row is joined with its three related
 * entities into a ClosingDebitBatchWithContract.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDebitBatchWithContract
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Every statement and transaction below goes through the RoomDatabase passed to the constructor.
 * The adapters and the shared delete statement are built once in init and reused for the life of
 * the object.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "SENSELESS_COMPARISON")
public class ClosingDebitBatchItemDao_Impl(
  __db: RoomDatabase,
) : ClosingDebitBatchItemDao {
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so an item that hits a constraint conflict, such as an existing key, is
   * skipped instead of failing the whole batch.
   */
  private val __insertionAdapterOfDebtDocumentClosingDebitBatchItem:
      EntityInsertionAdapter<DebtDocumentClosingDebitBatchItem>

  /**
   * Matches rows by debit_id only, so an item without a stored row with that debit_id changes
   * nothing.
   */
  private val __updateAdapterOfDebtDocumentClosingDebitBatchItem:
      EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebitBatchItem>

  /**
   * Compiled once and borrowed by each clear call through acquire and release.
   */
  private val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfDebtDocumentClosingDebitBatchItem = object :
        EntityInsertionAdapter<DebtDocumentClosingDebitBatchItem>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `closing_debit_batch` (`debit_id`,`sum`,`paid`,`contract_id`,`client_id`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: DebtDocumentClosingDebitBatchItem) {
        // Binding indexes are 1-based and must follow the column order in createQuery: debit_id,
        // sum, paid, contract_id, client_id.
        statement.bindString(1, entity.debitId)
        statement.bindDouble(2, entity.sum)
        statement.bindDouble(3, entity.paid)
        statement.bindString(4, entity.contractId)
        statement.bindString(5, entity.clientId)
      }
    }
    this.__updateAdapterOfDebtDocumentClosingDebitBatchItem = object :
        EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebitBatchItem>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR IGNORE `closing_debit_batch` SET `debit_id` = ?,`sum` = ?,`paid` = ?,`contract_id` = ?,`client_id` = ? WHERE `debit_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: DebtDocumentClosingDebitBatchItem) {
        statement.bindString(1, entity.debitId)
        statement.bindDouble(2, entity.sum)
        statement.bindDouble(3, entity.paid)
        statement.bindString(4, entity.contractId)
        statement.bindString(5, entity.clientId)
        // The sixth parameter fills the WHERE clause, so each item overwrites the row that has its
        // own debit_id.
        statement.bindString(6, entity.debitId)
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        return "DELETE FROM closing_debit_batch"
      }
    }
  }

  // Updates the existing rows first, then inserts the ones that are not there yet.
  public override fun insertOrUpdate(debits: List<DebtDocumentClosingDebitBatchItem>) {
    // The outer transaction makes both passes commit or roll back together. If the insert pass
    // throws, the updates already made are undone as well.
    __db.beginTransaction()
    try {
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Runs the UPDATE once per item. Items with no stored row update zero rows and are picked
        // up by the insert pass below.
        __updateAdapterOfDebtDocumentClosingDebitBatchItem.handleMultiple(debits)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        // Tries to insert every item. Rows just updated are ignored by OR IGNORE. Example: with A
        // and B stored and the list [A, B, C], A and B are updated here and only C is added.
        __insertionAdapterOfDebtDocumentClosingDebitBatchItem.insert(debits)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun clear() {
    __db.assertNotSuspendingTransaction()
    // The borrowed statement is returned in the outer finally, so it goes back even if the delete
    // or the transaction throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
    try {
      __db.beginTransaction()
      try {
        // The statement has no WHERE clause, so it removes all rows of closing_debit_batch.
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
   * Each id list becomes its own IN clause, and the clauses are joined with OR. A row matches if
   * any one of its three ids appears in the matching list.
   */
  public override fun changes(
    debitIds: List<String>,
    contractIds: List<String>,
    clientIds: List<String>,
  ): Flowable<ArrayList<ClosingDebitBatchWithContract>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM closing_debit_batch WHERE ")
    _stringBuilder.append("(")
    _stringBuilder.append("debit_id")
    _stringBuilder.append(" IN (")
    val _inputSize: Int = debitIds.size
    // Appends one placeholder per list element. With debitIds of size 2, contractIds of size 1 and
    // clientIds empty, the text becomes (debit_id IN (?,?)) OR (contract_id IN (?)) OR (client_id
    // IN ()). SQLite treats the empty IN list as matching nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    _stringBuilder.append(" OR ")
    _stringBuilder.append("(")
    _stringBuilder.append("contract_id")
    _stringBuilder.append(" IN (")
    val _inputSize_1: Int = contractIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    _stringBuilder.append(" OR ")
    _stringBuilder.append("(")
    _stringBuilder.append("client_id")
    _stringBuilder.append(" IN (")
    val _inputSize_2: Int = clientIds.size
    appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    // Total number of bound arguments. In the example above this is 2 + 1 + 0 = 3.
    val _argCount: Int = 0 + _inputSize + _inputSize_1 + _inputSize_2
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in debitIds) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // Contract ids start right after the debit ids. With 2 debit ids they take index 3 onward, and
    // client ids begin at 1 + 2 + 1 = 4.
    _argIndex = 1 + _inputSize
    for (_item_1: String in contractIds) {
      _statement.bindString(_argIndex, _item_1)
      _argIndex++
    }
    _argIndex = 1 + _inputSize + _inputSize_1
    for (_item_2: String in clientIds) {
      _statement.bindString(_argIndex, _item_2)
      _argIndex++
    }
    // The second argument runs the callable inside a transaction. The Flowable runs call again
    // after any change to the four listed tables. The query is bound once here and reused on every
    // run.
    return RxRoom.createFlowable(__db, true, arrayOf(
        "debt_closing_debit",
        "debt_closing_contract",
        "debt_closing",
        "closing_debit_batch"), object : Callable<ArrayList<ClosingDebitBatchWithContract>> {
      // Returns the pooled query once the callable is garbage collected, because every Flowable
      // run shares this one bound query.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): ArrayList<ClosingDebitBatchWithContract>? {
        // One transaction covers the batch query and the three relation queries, so the joined
        // result comes from a single consistent state.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDebitId: Int = getColumnIndexOrThrow(_cursor, "debit_id")
            val _cursorIndexOfSum: Int = getColumnIndexOrThrow(_cursor, "sum")
            val _cursorIndexOfPaid: Int = getColumnIndexOrThrow(_cursor, "paid")
            val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(_cursor,
                "contract_id")
            val _cursorIndexOfClientId: Int = getColumnIndexOrThrow(_cursor, "client_id")
            // Keys map to null at first. Repeated ids collapse to one entry, so each related row
            // is loaded once however many batch rows point to it.
            val _collectionDebit: HashMap<String, DebtDocumentClosingDebit?> = HashMap()
            val _collectionContract: HashMap<String, DebtDocumentClosingContract?> = HashMap()
            val _collectionClient: HashMap<String, DebtDocumentClosingClient?> = HashMap()
            while (_cursor.moveToNext()) {
              val _key: String = _cursor.getString(_cursorIndexOfDebitId)
              _collectionDebit.put(_key, null)
              val _key_1: String = _cursor.getString(_cursorIndexOfContractId)
              _collectionContract.put(_key_1, null)
              val _key_2: String = _cursor.getString(_cursorIndexOfClientId)
              _collectionClient.put(_key_2, null)
            }
            // Rewinds the cursor to before the first row so the second loop reads every row again
            // after the maps are filled.
            _cursor.moveToPosition(-1)
            // Each fetch replaces the null values in its map with the loaded entities. Keys with
            // no matching row stay null.
            __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_collectionDebit)
            __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_collectionContract)
            __fetchRelationshipdebtClosingAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingClient(_collectionClient)
            val _result: ArrayList<ClosingDebitBatchWithContract> = arrayListOf()
            while (_cursor.moveToNext()) {
              val _item_3: ClosingDebitBatchWithContract?
              val _tmpBatchItem: DebtDocumentClosingDebitBatchItem
              val _tmpDebitId: String
              _tmpDebitId = _cursor.getString(_cursorIndexOfDebitId)
              val _tmpSum: Double
              _tmpSum = _cursor.getDouble(_cursorIndexOfSum)
              val _tmpPaid: Double
              _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid)
              val _tmpContractId: String
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
              val _tmpClientId: String
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId)
              _tmpBatchItem = DebtDocumentClosingDebitBatchItem(_tmpDebitId,_tmpSum,_tmpPaid,_tmpContractId,_tmpClientId)
              val _tmpDebtClosingDebit: DebtDocumentClosingDebit?
              val _tmpKey: String = _cursor.getString(_cursorIndexOfDebitId)
              _tmpDebtClosingDebit = _collectionDebit.get(_tmpKey)
              val _tmpDebtClosingContract: DebtDocumentClosingContract?
              val _tmpKey_1: String = _cursor.getString(_cursorIndexOfContractId)
              _tmpDebtClosingContract = _collectionContract.get(_tmpKey_1)
              val _tmpContractDebtClosing: DebtDocumentClosingClient?
              val _tmpKey_2: String = _cursor.getString(_cursorIndexOfClientId)
              _tmpContractDebtClosing = _collectionClient.get(_tmpKey_2)
              // The !! operators require a related entity for each of the three keys. A batch row
              // whose debit, contract or client row was not loaded makes this throw
              // NullPointerException, and call returns no list.
              _item_3 = ClosingDebitBatchWithContract(_tmpBatchItem,_tmpDebtClosingDebit!!,_tmpDebtClosingContract!!,_tmpContractDebtClosing!!)
              _result.add(_item_3)
            }
            // Success is marked only after every row has been joined, so an exception above ends
            // the transaction without it.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  private
      /**
       * Loads rows of debt_closing_debit whose id is a key of _map and writes each one into _map
       * in place. An empty map returns at once without a query.
       */
      fun __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_map: HashMap<String, DebtDocumentClosingDebit?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // When there are more keys than the bind-parameter limit, recursiveFetchHashMap splits the map
    // into smaller maps and calls this method for each. The loaded values are then put back into
    // _map.
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchHashMap(_map, false) { _tmpMap ->
        __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The column order here fixes the hardcoded cursor indexes 0 to 8 below.
    _stringBuilder.append("SELECT `id`,`sum`,`remaining`,`date`,`overdue`,`status`,`suspension_date`,`submission_date`,`contract_id` FROM `debt_closing_debit` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      // If the result has no id column, the method returns and leaves every value null.
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfSum: Int = 1
      val _cursorIndexOfRemaining: Int = 2
      val _cursorIndexOfDate: Int = 3
      val _cursorIndexOfOverdue: Int = 4
      val _cursorIndexOfStatus: Int = 5
      val _cursorIndexOfSuspensionDate: Int = 6
      val _cursorIndexOfSubmissionDate: Int = 7
      val _cursorIndexOfContractId: Int = 8
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // Only ids that were asked for are stored, and each value replaces its null placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DebtDocumentClosingDebit?
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpSum: Double
          _tmpSum = _cursor.getDouble(_cursorIndexOfSum)
          val _tmpRemaining: Double
          _tmpRemaining  = _cursor.getDouble(_cursorIndexOfRemaining)
          val _tmpDate: Date
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfDate)
          }
          val _tmp_1: Date? = DateConverter.toDate(_tmp)
          if (_tmp_1 == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpOverdue: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfOverdue)
          // overdue is stored as an integer, and any nonzero value counts as true. For example, 1
          // or 2 gives true and 0 gives false.
          _tmpOverdue = _tmp_2 != 0
          val _tmpStatus: DebtDocumentClosingDebitStatus
          val _tmp_3: String?
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
          // The status text, which may be null, is mapped to the enum by
          // DebtDocumentClosingDebitStatusConverter.toApprovalStatus.
          _tmpStatus = DebtDocumentClosingDebitStatusConverter.toApprovalStatus(_tmp_3)
          val _tmpSuspensionDate: Date?
          val _tmp_4: Long?
          if (_cursor.isNull(_cursorIndexOfSuspensionDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfSuspensionDate)
          }
          // suspension_date may be NULL, and the null is passed straight into the entity.
          _tmpSuspensionDate = DateConverter.toDate(_tmp_4)
          val _tmpSubmissionDate: Date
          val _tmp_5: Long?
          if (_cursor.isNull(_cursorIndexOfSubmissionDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfSubmissionDate)
          }
          // submission_date is required in the same way as date, so a null result throws.
          val _tmp_6: Date? = DateConverter.toDate(_tmp_5)
          if (_tmp_6 == null) {
            throw
                IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpSubmissionDate = _tmp_6
          }
          val _tmpContractId: String
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
          _item_1 = DebtDocumentClosingDebit(_tmpId,_tmpSum,_tmpRemaining,_tmpDate,_tmpOverdue,_tmpStatus,_tmpSuspensionDate,_tmpSubmissionDate,_tmpContractId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private
      /**
       * Follows the same map-filling pattern as the debit fetch, including the empty-map return
       * and the limit split, for rows of debt_closing_contract.
       */
      fun __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_map: HashMap<String, DebtDocumentClosingContract?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchHashMap(_map, false) { _tmpMap ->
        __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // Columns are selected in the order that the indexes 0 to 7 below expect.
    _stringBuilder.append("SELECT `id`,`presentation`,`overdue`,`debits`,`done`,`postponed`,`position`,`debt_closing_id` FROM `debt_closing_contract` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfPresentation: Int = 1
      val _cursorIndexOfOverdue: Int = 2
      val _cursorIndexOfDebits: Int = 3
      val _cursorIndexOfDone: Int = 4
      val _cursorIndexOfPostponed: Int = 5
      val _cursorIndexOfPosition: Int = 6
      val _cursorIndexOfDebtClosingId: Int = 7
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DebtDocumentClosingContract?
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpPresentation: String
          _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation)
          val _tmpOverdue: Int
          // overdue, debits, done, postponed and position are read as plain integers with no
          // conversion.
          _tmpOverdue = _cursor.getInt(_cursorIndexOfOverdue)
          val _tmpDebits: Int
          _tmpDebits = _cursor.getInt(_cursorIndexOfDebits)
          val _tmpDone: Int
          _tmpDone = _cursor.getInt(_cursorIndexOfDone)
          val _tmpPostponed: Int
          _tmpPostponed = _cursor.getInt(_cursorIndexOfPostponed)
          val _tmpPosition: Int
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
          val _tmpDebtClosingId: String
          _tmpDebtClosingId = _cursor.getString(_cursorIndexOfDebtClosingId)
          _item_1 = DebtDocumentClosingContract(_tmpId,_tmpPresentation,_tmpOverdue,_tmpDebits,_tmpDone,_tmpPostponed,_tmpPosition,_tmpDebtClosingId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private
      /**
       * Fills the client map from the debt_closing table, using the same pattern and early returns
       * as the other two fetch methods.
       */
      fun __fetchRelationshipdebtClosingAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingClient(_map: HashMap<String, DebtDocumentClosingClient?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchHashMap(_map, false) { _tmpMap ->
        __fetchRelationshipdebtClosingAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingClient(_tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The fixed column order id, name, position, organization_id gives the indexes 0 to 3 below.
    _stringBuilder.append("SELECT `id`,`name`,`position`,`organization_id` FROM `debt_closing` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfPosition: Int = 2
      val _cursorIndexOfOrganizationId: Int = 3
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DebtDocumentClosingClient?
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpOrganizationId: String
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
          val _tmpPosition: Int
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
          // The constructor takes organization id before position, which is not the order of the
          // selected columns, so the values are read into named locals first.
          _item_1 = DebtDocumentClosingClient(_tmpId,_tmpName,_tmpOrganizationId,_tmpPosition)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
