package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl17(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Thread-scoped like the before-gap update; binds flag, organization, thread, id.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_after=? WHERE organization_id=? AND thread_id_=? AND id=?"
}
