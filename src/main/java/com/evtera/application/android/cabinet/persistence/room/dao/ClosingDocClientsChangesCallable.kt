/*
 * Runs the per-organization client query behind changes(organizationId) and pairs each client with
 * its contracts for the emitted list. The statement is bound once, and RxRoom re-runs call
 * whenever debt_closing or debt_closing_contract changes, so the statement is released only from
 * finalize. One cursor is walked twice: first to seed a map of client id to empty list, then to
 * build results after the DAO's relation fetch has filled those lists.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingContract
import com.evtera.application.android.cabinet.persistence.room.relationEntity.ClosingDocWithContract

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
class ClosingDocClientsChangesCallable(
  private val impl: ClosingDocClientsDao_Impl,
  private val _statement: RoomSQLiteQuery
) : Callable<MutableList<ClosingDocWithContract>> {
  public override fun call(): MutableList<ClosingDocWithContract> {
    val __db: RoomDatabase = impl.__db
    // Both reads run in one transaction, so the contracts match the client rows just queried.
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, true)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
        val _cursorIndexOfOrganizationId: Int = getColumnIndexOrThrow(_cursor, "organization_id")
        val _collectionDebtClosingContract: HashMap<String, ArrayList<DebtDocumentClosingContract>> = HashMap<String, ArrayList<DebtDocumentClosingContract>>()
        // Seeds the map. Repeated ids share one list, e.g. rows c1, c2, c1 give two keys.
        while (_cursor.moveToNext()) {
          val _tmpKey: String = _cursor.getString(_cursorIndexOfId)
          if (!_collectionDebtClosingContract.containsKey(_tmpKey)) {
            _collectionDebtClosingContract.put(_tmpKey, ArrayList<DebtDocumentClosingContract>())
          }
        }
        // Position -1 is before the first row, which lets the second loop start again from row
        // zero.
        _cursor.moveToPosition(-1)
        impl.__fetchRelationshipdebtClosingContractAscomEvteraApplicationAndroidCabinetPersistenceRoomEntityDebtClosingDebtDocumentClosingContract(_collectionDebtClosingContract)
        val _result: MutableList<ClosingDocWithContract> = ArrayList<ClosingDocWithContract>(_cursor.count)
        while (_cursor.moveToNext()) {
          val _item: ClosingDocWithContract
          val _tmpMain: DebtDocumentClosingClient
          val _tmpId: String
          _tmpId = _cursor.getString(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpPosition: Int
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
          val _tmpOrganizationId: String
          _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId)
          _tmpMain = DebtDocumentClosingClient(_tmpId,_tmpName,_tmpOrganizationId,_tmpPosition)
          // Every id here was seeded in the first pass, so the lookup cannot be null. Clients
          // without contracts get an empty list.
          val _tmpContracts: ArrayList<DebtDocumentClosingContract> = _collectionDebtClosingContract.get(_cursor.getString(_cursorIndexOfId))!!
          _item = ClosingDocWithContract(_tmpMain,_tmpContracts)
          _result.add(_item)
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

  /**
   * The statement must outlive each call because the Flowable re-runs the same query. It goes back
   * to the pool only on collection.
   */
  protected fun finalize() {
    _statement.release()
  }
}
