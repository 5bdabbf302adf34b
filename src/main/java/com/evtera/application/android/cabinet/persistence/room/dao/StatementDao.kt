/*
 * Declares Room access to DebtBankStatement rows in the statement table. Writes are wrapped in
 * transactions, the reads are Flowables that emit again when the table changes, and clear empties
 * the table.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankStatement

import io.reactivex.rxjava3.core.Flowable

import java.util.ArrayList

@Dao
interface StatementDao {
  @Transaction
  public abstract fun insertOrUpdate(statements: ArrayList<DebtBankStatement>)

  @Transaction
  public abstract fun insertOrUpdate(statement: DebtBankStatement)

  /**
   * The argument is compared with the id column, not with organization_id.
   */
  @Query(value = "SELECT * FROM statement WHERE id=:organizationId")
  public abstract fun changesStatement(organizationId: String): Flowable<List<DebtBankStatement>>

  @Query(value = "SELECT * FROM statement WHERE organization_id=:organizationId")
  public abstract fun changes(organizationId: String): Flowable<List<DebtBankStatement>>

  /**
   * Removes every row, whatever organization it belongs to.
   */
  @Query(value = "DELETE FROM statement")
  public abstract fun clear()
}
