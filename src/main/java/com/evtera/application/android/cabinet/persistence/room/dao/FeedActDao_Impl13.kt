package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl13(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Marks only the earliest act strictly after the timestamp; with no later act nothing changes.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_before=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND timestamp>? ORDER BY timestamp ASC LIMIT 1);"
}
