/*
 * Marks an empty interface as a Room DAO. It declares no queries or writes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao

@Dao
interface ChatDao {

}
