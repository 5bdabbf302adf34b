package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl6(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Removes all acts of one organization; that id is the only bound value.
     */
    public override fun createQuery(): String = "DELETE FROM feed_act WHERE organization_id=?"
}
