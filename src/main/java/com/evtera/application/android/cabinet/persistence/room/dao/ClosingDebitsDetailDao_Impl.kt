/*
 * Stores and reads closing-debit detail rows in the closing_debit_detail table, and builds each
 * detail together with its history entries, debit, contract and client into a
 * ClosingDetailWithHistory. Writes use two entity adapters and a shared delete statement, all
 * created once in init. Reads run in two passes. The first pass over the cursor gathers the keys
 * of each related table into maps, and one IN query per table then fills those maps. The second
 * pass builds the result from the filled maps. getEdited and changes return Flowables that
 * re-query when their listed tables change, while get runs once and fails when no row matches.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.EmptyResultSetException
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import androidx.sqlite.db.SupportSQLiteStatement

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.persistence.room.converters.DateConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitHistoryStatusConverter
import com.evtera.application.android.cabinet.persistence.room.converters.DebtDocumentClosingDebitStatusConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistory
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryFiles
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail.DebtDocumentClosingDebitHistoryStatus
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDetailWithHistory

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Implements ClosingDebitsDetailDao over the given RoomDatabase. Every query, statement and
 * transaction below goes through __db, and the adapters are bound to it at construction.
 */
class ClosingDebitsDetailDao_Impl(
  val __db: RoomDatabase
) : ClosingDebitsDetailDao {
  /**
   * Writes a whole detail row. INSERT OR IGNORE skips a row that conflicts with an existing one
   * instead of throwing, so insertOrUpdate can call it after the update without failing on a
   * detail that already exists.
   */
  val __insertionAdapterOfDebtDocumentClosingDebitDetails: EntityInsertionAdapter<DebtDocumentClosingDebitDetails>

  /**
   * Rewrites every column of the row whose debit_detail_id matches the entity. If no row matches,
   * nothing changes. OR IGNORE also leaves the row as it was on a constraint conflict, instead of
   * raising an error.
   */
  val __updateAdapterOfDebtDocumentClosingDebitDetails: EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebitDetails>

  /**
   * One DELETE statement reused by every clear call. Each use must acquire it and then release it
   * so that later calls can take it again.
   */
  val __preparedStmtOfClear: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfDebtDocumentClosingDebitDetails = object :
        EntityInsertionAdapter<DebtDocumentClosingDebitDetails>(__db) {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `closing_debit_detail` (`debit_detail_id`,`contract_id`,`client_id`,`comment`,`is_edited`) VALUES (?,?,?,?,?)"

      // Binds values in the same order as the placeholders in createQuery, starting at index 1.
      public override fun bind(statement: SupportSQLiteStatement,
          entity: DebtDocumentClosingDebitDetails) {
        statement.bindString(1, entity.debitDetailId)
        statement.bindString(2, entity.contractId)
        statement.bindString(3, entity.clientId)
        statement.bindString(4, entity.comment)
        // SQLite has no boolean type, so isEdited is stored as an integer: true becomes 1 and
        // false becomes 0.
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    this.__updateAdapterOfDebtDocumentClosingDebitDetails = object :
        EntityDeletionOrUpdateAdapter<DebtDocumentClosingDebitDetails>(__db) {
      public override fun createQuery(): String =
          "UPDATE OR IGNORE `closing_debit_detail` SET `debit_detail_id` = ?,`contract_id` = ?,`client_id` = ?,`comment` = ?,`is_edited` = ? WHERE `debit_detail_id` = ?"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: DebtDocumentClosingDebitDetails) {
        statement.bindString(1, entity.debitDetailId)
        statement.bindString(2, entity.contractId)
        statement.bindString(3, entity.clientId)
        statement.bindString(4, entity.comment)
        val _tmp: Int = if (entity.isEdited) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // The sixth placeholder is the WHERE key. The row is found by the entity's own
        // debitDetailId, so the SET of debit_detail_id writes back the same value.
        statement.bindString(6, entity.debitDetailId)
      }
    }
    this.__preparedStmtOfClear = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM closing_debit_detail"
    }
  }

  /**
   * Upserts one detail. The outer transaction makes the update and the insert commit together, or
   * roll back together if either throws. If the row exists, the update changes it and the insert
   * is ignored. If it is missing, the update touches zero rows and the insert adds it.
   */
  public override fun insertOrUpdate(detail: DebtDocumentClosingDebitDetails) {
    __db.beginTransaction()
    try {
      // Update an existing row first, then insert it if it was missing
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __updateAdapterOfDebtDocumentClosingDebitDetails.handle(detail)
        // Marks only the inner step as done. Nothing is committed until the outer transaction ends
        // successfully.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      __db.assertNotSuspendingTransaction()
      __db.beginTransaction()
      try {
        __insertionAdapterOfDebtDocumentClosingDebitDetails.insert(detail)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      // Reached only after both inner steps have returned. If either one throws, this line is
      // skipped and the outer endTransaction rolls back both.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row of closing_debit_detail inside its own transaction. On an empty table it
   * completes with nothing deleted.
   */
  public override fun clear() {
    __db.assertNotSuspendingTransaction()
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
      // Sits in a finally block so the shared statement goes back to the pool even when the delete
      // throws.
      __preparedStmtOfClear.release(_stmt)
    }
  }

  /**
   * Emits every detail with is_edited=1, and emits again whenever closing_debit_detail changes.
   * The false argument means the query does not run in a transaction. With no edited rows the
   * Flowable emits an empty list rather than nothing.
   */
  public override fun getEdited(): Flowable<List<DebtDocumentClosingDebitDetails>> {
    val _sql: String = "SELECT * FROM closing_debit_detail WHERE is_edited=1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return RxRoom.createFlowable(__db, false, arrayOf("closing_debit_detail"), object :
        Callable<List<DebtDocumentClosingDebitDetails>> {
      // The bound query is reused on every re-emission, so it is released only when this Callable
      // itself is garbage-collected.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<DebtDocumentClosingDebitDetails> {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // With SELECT *, column positions depend on the table definition, so indexes are looked
          // up by name. A missing column throws here instead of reading the wrong data.
          val _cursorIndexOfDebitDetailId: Int = getColumnIndexOrThrow(_cursor, "debit_detail_id")
          val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(_cursor, "contract_id")
          val _cursorIndexOfClientId: Int = getColumnIndexOrThrow(_cursor, "client_id")
          val _cursorIndexOfComment: Int = getColumnIndexOrThrow(_cursor, "comment")
          val _cursorIndexOfIsEdited: Int = getColumnIndexOrThrow(_cursor, "is_edited")
          val _result: ArrayList<DebtDocumentClosingDebitDetails> =
              ArrayList<DebtDocumentClosingDebitDetails>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DebtDocumentClosingDebitDetails
            val _tmpDebitDetailId: String
            _tmpDebitDetailId = _cursor.getString(_cursorIndexOfDebitDetailId)
            val _tmpContractId: String
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
            val _tmpClientId: String
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId)
            val _tmpComment: String
            _tmpComment = _cursor.getString(_cursorIndexOfComment)
            val _tmpIsEdited: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsEdited)
            // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
            _tmpIsEdited = _tmp != 0
            _item = DebtDocumentClosingDebitDetails(_tmpDebitDetailId, _tmpContractId, _tmpClientId,
                _tmpComment, _tmpIsEdited)
            _result.add(_item)
          }
          return _result
        } finally {
          // Sits in a finally block so the cursor is closed even when building an item throws.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Emits the detail for debitId with all its relations. The result depends on rows in five
   * tables, so the Flowable re-runs when any of them changes, not only closing_debit_detail. The
   * true argument makes each run go inside a transaction.
   */
  public override fun changes(debitId: String): Flowable<ClosingDetailWithHistory> {
    val _sql: String = "SELECT * FROM closing_debit_detail WHERE debit_detail_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound once here, and every re-emission reuses this binding.
    _statement.bindString(_argIndex, debitId)
    return RxRoom.createFlowable(__db, true, arrayOf("closing_debit_history", "debt_closing_debit",
        "debt_closing_contract", "debt_closing", "closing_debit_detail"), object :
        Callable<ClosingDetailWithHistory> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): ClosingDetailWithHistory? {
        // Keeps the detail query and the four relation queries reading one consistent state of the
        // database, even if another thread writes in between.
        __db.beginTransaction()
        try {
          // Unlike getEdited, this passes true, which lets the cursor be copied into memory while
          // the relation queries below run on the same connection.
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDebitDetailId: Int = getColumnIndexOrThrow(_cursor, "debit_detail_id")
            val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(_cursor, "contract_id")
            val _cursorIndexOfClientId: Int = getColumnIndexOrThrow(_cursor, "client_id")
            val _cursorIndexOfComment: Int = getColumnIndexOrThrow(_cursor, "comment")
            val _cursorIndexOfIsEdited: Int = getColumnIndexOrThrow(_cursor, "is_edited")
            // Each map links one relation by the detail column that points to it. History and
            // debit are keyed by debit_detail_id, the contract by contract_id and the client by
            // client_id. The values start as empty lists or null and are filled by the fetch
            // helpers.
            val _collectionClosingDebitHistory: HashMap<String, ArrayList<DebtDocumentClosingDebitHistory>>
                = HashMap<String, ArrayList<DebtDocumentClosingDebitHistory>>()
            val _collectionDebtClosingDebit: HashMap<String, DebtDocumentClosingDebit?> =
                HashMap<String, DebtDocumentClosingDebit?>()
            val _collectionDebtClosingContract: HashMap<String, DebtDocumentClosingContract?> =
                HashMap<String, DebtDocumentClosingContract?>()
            val _collectionDebtClosing: HashMap<String, DebtDocumentClosingClient?> =
                HashMap<String, DebtDocumentClosingClient?>()
            // The first pass only collects keys. Because the maps are keyed by id, a value seen on
            // several rows is bound and queried just once.
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDebitDetailId)
              var _tmpRelation: ArrayList<DebtDocumentClosingDebitHistory>? =
                  _collectionClosingDebitHistory.get(_tmpKey)
              if (_tmpRelation == null) {
                _tmpRelation = ArrayList<DebtDocumentClosingDebitHistory>()
                _collectionClosingDebitHistory.put(_tmpKey, _tmpRelation)
              }
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDebitDetailId)
              // The debit is looked up by its own id column, using the detail's debit_detail_id
              // value as the key.
              _collectionDebtClosingDebit.put(_tmpKey_1, null)
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfContractId)
              _collectionDebtClosingContract.put(_tmpKey_2, null)
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfClientId)
              _collectionDebtClosing.put(_tmpKey_3, null)
            }
            // Resets the cursor after the key-collecting pass, before the rows are read again to
            // build the result.
            _cursor.moveToPosition(-1)
            // Each helper fills only its own map, so these four calls do not depend on each
            // other's results.
            __fetchRelationshipclosingDebitHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDetailDebtDocumentClosingDebitHistory(_collectionClosingDebitHistory)
            __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_collectionDebtClosingDebit)
            __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_collectionDebtClosingContract)
            __fetchRelationshipdebtClosingAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingClient(_collectionDebtClosing)
            val _result: ClosingDetailWithHistory?
            if (_cursor.moveToFirst()) {
              val _tmpDetail: DebtDocumentClosingDebitDetails
              val _tmpDebitDetailId: String
              _tmpDebitDetailId = _cursor.getString(_cursorIndexOfDebitDetailId)
              val _tmpContractId: String
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
              val _tmpClientId: String
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId)
              val _tmpComment: String
              _tmpComment = _cursor.getString(_cursorIndexOfComment)
              val _tmpIsEdited: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsEdited)
              _tmpIsEdited = _tmp != 0
              _tmpDetail = DebtDocumentClosingDebitDetails(_tmpDebitDetailId, _tmpContractId,
                  _tmpClientId, _tmpComment, _tmpIsEdited)
              val _tmpHistoryCollection: ArrayList<DebtDocumentClosingDebitHistory>?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDebitDetailId)
              _tmpHistoryCollection = _collectionClosingDebitHistory.get(_tmpKey_4)
              val _tmpDebtClosingDebit: DebtDocumentClosingDebit?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDebitDetailId)
              _tmpDebtClosingDebit = _collectionDebtClosingDebit.get(_tmpKey_5)
              val _tmpDebtClosingContract: DebtDocumentClosingContract?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfContractId)
              _tmpDebtClosingContract = _collectionDebtClosingContract.get(_tmpKey_6)
              val _tmpDebtClosing: DebtDocumentClosingClient?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfClientId)
              _tmpDebtClosing = _collectionDebtClosing.get(_tmpKey_7)
              // Each relation must be present. The history list is never null here, because the
              // first pass created a list (possibly empty) for every key. If the debit, contract
              // or client row is absent, its map value is still null and !! throws
              // NullPointerException.
              _result = ClosingDetailWithHistory(_tmpDetail, _tmpHistoryCollection!!,
                  _tmpDebtClosingDebit!!, _tmpDebtClosingContract!!, _tmpDebtClosing!!)
            } else {
              _result = null
            }
            // Marks the read transaction successful only after the result has been built.
            // endTransaction in the outer finally runs in every case.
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

  /**
   * One-shot read of the same assembled detail as changes. It does not observe tables, and an
   * empty result becomes an error instead of a null emission.
   */
  public override fun get(debitId: String): Single<ClosingDetailWithHistory> {
    val _sql: String = "SELECT * FROM closing_debit_detail WHERE debit_detail_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, debitId)
    return RxRoom.createSingle(object : Callable<ClosingDetailWithHistory?> {
      protected fun finalize() {
        _statement.release()
      }

      // Follows the same two-pass assembly as changes. The only difference is the empty-result
      // check before the commit.
      public override fun call(): ClosingDetailWithHistory? {
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true)
          try {
            val _cursorIndexOfDebitDetailId: Int = getColumnIndexOrThrow(_cursor, "debit_detail_id")
            val _cursorIndexOfContractId: Int = getColumnIndexOrThrow(_cursor, "contract_id")
            val _cursorIndexOfClientId: Int = getColumnIndexOrThrow(_cursor, "client_id")
            val _cursorIndexOfComment: Int = getColumnIndexOrThrow(_cursor, "comment")
            val _cursorIndexOfIsEdited: Int = getColumnIndexOrThrow(_cursor, "is_edited")
            val _collectionClosingDebitHistory: HashMap<String, ArrayList<DebtDocumentClosingDebitHistory>>
                = HashMap<String, ArrayList<DebtDocumentClosingDebitHistory>>()
            val _collectionDebtClosingDebit: HashMap<String, DebtDocumentClosingDebit?> =
                HashMap<String, DebtDocumentClosingDebit?>()
            val _collectionDebtClosingContract: HashMap<String, DebtDocumentClosingContract?> =
                HashMap<String, DebtDocumentClosingContract?>()
            val _collectionDebtClosing: HashMap<String, DebtDocumentClosingClient?> =
                HashMap<String, DebtDocumentClosingClient?>()
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfDebitDetailId)
              var _tmpRelation: ArrayList<DebtDocumentClosingDebitHistory>? =
                  _collectionClosingDebitHistory.get(_tmpKey)
              if (_tmpRelation == null) {
                _tmpRelation = ArrayList<DebtDocumentClosingDebitHistory>()
                _collectionClosingDebitHistory.put(_tmpKey, _tmpRelation)
              }
              val _tmpKey_1: String
              _tmpKey_1 = _cursor.getString(_cursorIndexOfDebitDetailId)
              _collectionDebtClosingDebit.put(_tmpKey_1, null)
              val _tmpKey_2: String
              _tmpKey_2 = _cursor.getString(_cursorIndexOfContractId)
              _collectionDebtClosingContract.put(_tmpKey_2, null)
              val _tmpKey_3: String
              _tmpKey_3 = _cursor.getString(_cursorIndexOfClientId)
              _collectionDebtClosing.put(_tmpKey_3, null)
            }
            _cursor.moveToPosition(-1)
            __fetchRelationshipclosingDebitHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDetailDebtDocumentClosingDebitHistory(_collectionClosingDebitHistory)
            __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_collectionDebtClosingDebit)
            __fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_collectionDebtClosingContract)
            __fetchRelationshipdebtClosingAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingClient(_collectionDebtClosing)
            val _result: ClosingDetailWithHistory?
            if (_cursor.moveToFirst()) {
              val _tmpDetail: DebtDocumentClosingDebitDetails
              val _tmpDebitDetailId: String
              _tmpDebitDetailId = _cursor.getString(_cursorIndexOfDebitDetailId)
              val _tmpContractId: String
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
              val _tmpClientId: String
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId)
              val _tmpComment: String
              _tmpComment = _cursor.getString(_cursorIndexOfComment)
              val _tmpIsEdited: Boolean
              val _tmp: Int
              _tmp = _cursor.getInt(_cursorIndexOfIsEdited)
              _tmpIsEdited = _tmp != 0
              _tmpDetail = DebtDocumentClosingDebitDetails(_tmpDebitDetailId, _tmpContractId,
                  _tmpClientId, _tmpComment, _tmpIsEdited)
              val _tmpHistoryCollection: ArrayList<DebtDocumentClosingDebitHistory>?
              val _tmpKey_4: String
              _tmpKey_4 = _cursor.getString(_cursorIndexOfDebitDetailId)
              _tmpHistoryCollection = _collectionClosingDebitHistory.get(_tmpKey_4)
              val _tmpDebtClosingDebit: DebtDocumentClosingDebit?
              val _tmpKey_5: String
              _tmpKey_5 = _cursor.getString(_cursorIndexOfDebitDetailId)
              _tmpDebtClosingDebit = _collectionDebtClosingDebit.get(_tmpKey_5)
              val _tmpDebtClosingContract: DebtDocumentClosingContract?
              val _tmpKey_6: String
              _tmpKey_6 = _cursor.getString(_cursorIndexOfContractId)
              _tmpDebtClosingContract = _collectionDebtClosingContract.get(_tmpKey_6)
              val _tmpDebtClosing: DebtDocumentClosingClient?
              val _tmpKey_7: String
              _tmpKey_7 = _cursor.getString(_cursorIndexOfClientId)
              _tmpDebtClosing = _collectionDebtClosing.get(_tmpKey_7)
              _result = ClosingDetailWithHistory(_tmpDetail, _tmpHistoryCollection!!,
                  _tmpDebtClosingDebit!!, _tmpDebtClosingContract!!, _tmpDebtClosing!!)
            } else {
              _result = null
            }
            // Turns a missing detail into an EmptyResultSetException, so the Single signals
            // onError. The message includes the SQL text.
            if (_result == null) {
              throw EmptyResultSetException("Query returned empty result set: "
                  + _statement.sql)
            }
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

  /**
   * Appends to each list in _map every closing_debit_history row whose debit_detail_id equals that
   * key. An empty map returns without a query. A map larger than the bind-parameter limit is split
   * into smaller maps, and this method runs on each one. The true flag tells the splitter that the
   * values are lists.
   */
  fun __fetchRelationshipclosingDebitHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDetailDebtDocumentClosingDebitHistory(_map: HashMap<String, ArrayList<DebtDocumentClosingDebitHistory>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchHashMap(_map, true) { _tmpMap ->
        __fetchRelationshipclosingDebitHistoryAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDetailDebtDocumentClosingDebitHistory(_tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`status`,`date`,`suspension_date`,`debit_detail_id`,`author_id`,`author_name`,`author_avatarUrl`,`files_amount`,`files_done` FROM `closing_debit_history` WHERE `debit_detail_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Adds one "?" per key, separated by commas. For example, three keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement needs exactly one argument per key and no others.
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Binding follows the key set's iteration order. Order does not matter for IN, only that every
    // key is bound.
    for (_item: String in __mapKeySet) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false)
    try {
      // If the key column is absent, nothing can be matched, so the method returns and leaves
      // every list as it was.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "debit_detail_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indexes are valid because the SELECT names its columns explicitly, in this order.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfStatus: Int = 1
      val _cursorIndexOfDate: Int = 2
      val _cursorIndexOfSuspensionDate: Int = 3
      val _cursorIndexOfDebitDetailId: Int = 4
      val _cursorIndexOfAuthorId: Int = 5
      val _cursorIndexOfAuthorName: Int = 6
      val _cursorIndexOfAuthorAvatarUrl: Int = 7
      val _cursorIndexOfFilesAmount: Int = 8
      val _cursorIndexOfFilesDone: Int = 9
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // A row whose key is not in the map is skipped. Each matching row is appended to its key's
        // list. For example, a detail with three history rows ends with a list of three, and one
        // with none keeps its empty list.
        val _tmpRelation: ArrayList<DebtDocumentClosingDebitHistory>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DebtDocumentClosingDebitHistory
          val _tmpId: Long
          _tmpId = _cursor.getLong(_cursorIndexOfId)
          val _tmpStatus: DebtDocumentClosingDebitHistoryStatus?
          val _tmp: String?
          _tmp = if (_cursor.isNull(_cursorIndexOfStatus)) {
            null
          } else {
            _cursor.getString(_cursorIndexOfStatus)
          }
          // A NULL status column stops at the !! before it reaches the converter. Otherwise the
          // stored text is passed to the converter.
          _tmpStatus = DebtDocumentClosingDebitHistoryStatusConverter.toDebitHistoryStatus(_tmp!!)
          val _tmpDate: Date
          val _tmp_1: Long?
          _tmp_1 = if (_cursor.isNull(_cursorIndexOfDate)) {
            null
          } else {
            _cursor.getLong(_cursorIndexOfDate)
          }
          // The entry date is required: a NULL value makes error() throw IllegalStateException.
          // The suspension date below may be null.
          val _tmp_2: Date? = DateConverter.toDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpSuspensionDate: Date?
          val _tmp_3: Long?
          _tmp_3 = if (_cursor.isNull(_cursorIndexOfSuspensionDate)) {
            null
          } else {
            _cursor.getLong(_cursorIndexOfSuspensionDate)
          }
          _tmpSuspensionDate = DateConverter.toDate(_tmp_3)
          val _tmpDebitDetailId: String
          _tmpDebitDetailId = _cursor.getString(_cursorIndexOfDebitDetailId)
          val _tmpAuthor: DebtDocumentClosingDebitHistoryAuthor
          val _tmpAuthorId: String
          _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName)
          val _tmpAvatarUrl: String?
          _tmpAvatarUrl = if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
            null
          } else {
            _cursor.getString(_cursorIndexOfAuthorAvatarUrl)
          }
          _tmpAuthor = DebtDocumentClosingDebitHistoryAuthor(_tmpAuthorId, _tmpAuthorName,
              _tmpAvatarUrl)
          val _tmpFiles: DebtDocumentClosingDebitHistoryFiles?
          if (_cursor.isNull(_cursorIndexOfFilesAmount) && _cursor.isNull(_cursorIndexOfFilesDone)) {
            _tmpFiles = null
          } else {
            val _tmpFilesAmount: Int
            _tmpFilesAmount = _cursor.getInt(_cursorIndexOfFilesAmount)
            val _tmpFilesDone: Int
            _tmpFilesDone = _cursor.getInt(_cursorIndexOfFilesDone)
            _tmpFiles = DebtDocumentClosingDebitHistoryFiles(_tmpFilesAmount, _tmpFilesDone)
          }
          // The constructor's argument order differs from the SELECT's column order. The values
          // are passed by the variable they were read into, not by column position.
          _item_1 = DebtDocumentClosingDebitHistory(_tmpId, _tmpStatus, _tmpAuthor, _tmpDate,
              _tmpFiles, _tmpSuspensionDate, _tmpDebitDetailId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Puts each debt_closing_debit row into the map under its id, replacing the null placeholder.
   * Keys with no matching row keep null, and the caller then throws at its !!. The false flag
   * tells the splitter that each value is a single entity, not a list.
   */
  fun __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_map: HashMap<String, DebtDocumentClosingDebit?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      recursiveFetchHashMap(_map, false) { _tmpMap ->
        __fetchRelationshipdebtClosingDebitAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingDebit(_tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The key set is matched against the debit's id column. Callers fill the keys with
    // debit_detail_id values.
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
        // Only ids that were requested are stored. A row whose id is not in the map is skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DebtDocumentClosingDebit
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpSum: Double
          _tmpSum = _cursor.getDouble(_cursorIndexOfSum)
          val _tmpRemaining: Double
          _tmpRemaining = _cursor.getDouble(_cursorIndexOfRemaining)
          val _tmpDate: Date
          val _tmp: Long?
          _tmp = if (_cursor.isNull(_cursorIndexOfDate)) {
            null
          } else {
            _cursor.getLong(_cursorIndexOfDate)
          }
          val _tmp_1: Date? = DateConverter.toDate(_tmp)
          // The debit date is required: a NULL value throws IllegalStateException.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpOverdue: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfOverdue)
          // The overdue flag is stored as an integer. Any nonzero value reads as true.
          _tmpOverdue = _tmp_2 != 0
          val _tmpStatus: DebtDocumentClosingDebitStatus
          val _tmp_3: String?
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
          // The status text is read and passed straight to the converter, with no NULL check at
          // this point.
          _tmpStatus = DebtDocumentClosingDebitStatusConverter.toApprovalStatus(_tmp_3)
          val _tmpSuspensionDate: Date?
          val _tmp_4: Long?
          _tmp_4 = if (_cursor.isNull(_cursorIndexOfSuspensionDate)) {
            null
          } else {
            _cursor.getLong(_cursorIndexOfSuspensionDate)
          }
          // The suspension date is optional and stays null when the column is NULL.
          _tmpSuspensionDate = DateConverter.toDate(_tmp_4)
          val _tmpSubmissionDate: Date
          val _tmp_5: Long?
          _tmp_5 = if (_cursor.isNull(_cursorIndexOfSubmissionDate)) {
            null
          } else {
            _cursor.getLong(_cursorIndexOfSubmissionDate)
          }
          val _tmp_6: Date? = DateConverter.toDate(_tmp_5)
          // The submission date is required, like the debit date. A NULL value throws.
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpSubmissionDate = _tmp_6
          }
          val _tmpContractId: String
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId)
          _item_1 = DebtDocumentClosingDebit(_tmpId, _tmpSum, _tmpRemaining, _tmpDate,
              _tmpOverdue, _tmpStatus, _tmpSuspensionDate, _tmpSubmissionDate, _tmpContractId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills each contract placeholder with the debt_closing_contract row whose id equals the key.
   * The keys come from the details' contract_id values. Unmatched keys stay null. Empty maps and
   * oversized maps are handled the same way as in the other fetch helpers.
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
    val _stringBuilder: StringBuilder = StringBuilder()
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
        // Only contracts that were requested are stored, and each one replaces its key's null
        // value.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DebtDocumentClosingContract
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpPresentation: String
          _tmpPresentation = _cursor.getString(_cursorIndexOfPresentation)
          val _tmpOverdue: Int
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
          _item_1 = DebtDocumentClosingContract(_tmpId, _tmpPresentation, _tmpOverdue, _tmpDebits,
              _tmpDone, _tmpPostponed, _tmpPosition, _tmpDebtClosingId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills each client placeholder with the debt_closing row whose id equals the key. The keys come
   * from the details' client_id values. Unmatched keys keep null.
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
    val _stringBuilder: StringBuilder = StringBuilder()
    // The client table is debt_closing. Its rows are read into DebtDocumentClosingClient objects.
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
          val _item_1: DebtDocumentClosingClient
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpOrganizationId: String
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
          // Position is column 2 in the SELECT but is passed last to the constructor, after
          // organizationId.
          val _tmpPosition: Int
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
          _item_1 = DebtDocumentClosingClient(_tmpId, _tmpName, _tmpOrganizationId, _tmpPosition)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
