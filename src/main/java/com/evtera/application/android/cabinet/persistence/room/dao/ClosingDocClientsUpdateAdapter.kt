/*
 * Binds a closing client to an UPDATE OR IGNORE of the debt_closing row with the same id. The DAO
 * runs it first in insertOrUpdate, and an id with no row is a no-op.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
class ClosingDocClientsUpdateAdapter(
  database: RoomDatabase
) : EntityDeletionOrUpdateAdapter<DebtDocumentClosingClient>(database) {
  protected override fun createQuery(): String = "UPDATE OR IGNORE `debt_closing` SET `id` = ?,`name` = ?,`position` = ?,`organization_id` = ? WHERE `id` = ?"

  /**
   * Slot 5 repeats the id for the WHERE clause, so slot 1 rewrites the key to its current value
   * and the row keeps the same id.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: DebtDocumentClosingClient) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindLong(3, entity.position.toLong())
    statement.bindString(4, entity.organizationId)
    statement.bindString(5, entity.id)
  }
}
