package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl3(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Changes a row's primary id in place; binds the new id first, then the old one.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET id=? WHERE id=?"
}
