/*
 * Declares one Room write that saves a list of calendar task history entries, run under a single
 * transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory
import java.util.ArrayList

@Dao
interface CalendarTaskHistoryDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<CalendarTaskHistory>)

}
