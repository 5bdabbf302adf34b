/*
 * Keeps calendar data per organization: it saves lists, deletes all rows for one organization, and
 * streams that organization's rows that have a matching catalog change entry.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarData
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface CalendarDataDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<CalendarData>)

    /**
     * Removes every calendar_data row of the given organization in one statement. Rows of other
     * organizations are left as they are.
     */
    @Transaction
    @Query("""
        DELETE FROM calendar_data WHERE organization_id = :organizationId     
    """)
    fun clear(organizationId: String)

    /**
     * Here catalog_id is compared with data_id_hash and change_hash with organization_id_hash.
     * That pairing differs from AccountingClientDao, so a catalog_change row must be keyed this
     * way for a row to appear.
     */
    @Transaction
    @Query("""
        SELECT * FROM calendar_data WHERE 
            organization_id = :orgId AND 
                (SELECT COUNT(*) FROM catalog_change WHERE catalog_id = calendar_data.data_id_hash AND change_hash = calendar_data.organization_id_hash)
                    != 0
    """)
    fun changesByOrgId(orgId: String): Flowable<List<CalendarData>>

}
