/*
 * Binds a closing client to an INSERT OR IGNORE on debt_closing. The DAO runs it after its update,
 * so it only adds rows that don't conflict.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.DebtDocumentClosingClient

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
class ClosingDocClientsInsertionAdapter(
  database: RoomDatabase
) : EntityInsertionAdapter<DebtDocumentClosingClient>(database) {
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `debt_closing` (`id`,`name`,`position`,`organization_id`) VALUES (?,?,?,?)"

  /**
   * Slots follow the column list: id, name, position widened to Long for bindLong, then
   * organization_id.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: DebtDocumentClosingClient) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.name)
    statement.bindLong(3, entity.position.toLong())
    statement.bindString(4, entity.organizationId)
  }
}
