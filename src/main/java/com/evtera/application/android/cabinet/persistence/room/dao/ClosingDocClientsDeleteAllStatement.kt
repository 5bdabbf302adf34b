/*
 * Holds the compiled statement that empties debt_closing. SharedSQLiteStatement reuses it across
 * the acquire and release pairs in the DAO's clear.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName")
class ClosingDocClientsDeleteAllStatement(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
  protected override fun createQuery(): String = "DELETE FROM debt_closing"
}
