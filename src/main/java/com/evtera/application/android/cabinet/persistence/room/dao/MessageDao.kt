/*
 * Room DAO interface with no declared queries, so it offers no database operations.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao

@Dao
interface MessageDao {
}
