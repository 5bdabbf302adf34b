package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl14(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * No topic filter here; the row is matched by organization and id alone.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND id=?"
}
