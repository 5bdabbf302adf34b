package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class FeedActDao_Impl16(
  database: RoomDatabase
) : SharedSQLiteStatement(database) {
    /**
     * Scopes by thread_id_ instead of topic; binds flag, organization, thread, id.
     */
    public override fun createQuery(): String = "UPDATE feed_act SET has_gap_before=? WHERE organization_id=? AND thread_id_=? AND id=?"
}
