package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl5(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Clears every row of every organization; takes no parameters.
     */
    public override fun createQuery(): String = "DELETE FROM feed_act"
}
