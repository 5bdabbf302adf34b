package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl9(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Topic-scoped: marks the earliest act strictly after the timestamp within one topic only.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_before=1 WHERE id IN (SELECT id FROM feed_act WHERE organization_id=? AND topic_id=? AND timestamp>? ORDER BY timestamp ASC LIMIT 1);"
}
