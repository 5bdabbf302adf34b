package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl4(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Binds the status string first, then the id, matching the order FeedActDao_Impl19 uses.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET send_status=? WHERE id=?"
}
