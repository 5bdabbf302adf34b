package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl15(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Binds flag, organization, id; unlike the topic variants, topic is not checked.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND id=?"
}
