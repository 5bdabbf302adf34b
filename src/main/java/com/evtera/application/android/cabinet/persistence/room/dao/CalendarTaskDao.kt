/*
 * Keeps calendar tasks. It saves lists, reads one task by id, and purges soft-deleted tasks. It
 * also streams two things: an organization's live tasks that fall in a time window and have a
 * catalog change entry, and the visit schedule rows tied to one task together with their latest
 * visit date.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.relationEntity.CalendarTaskWithRelation
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface CalendarTaskDao {

    @Transaction
    fun insertOrUpdate(response: ArrayList<CalendarTask>)

    @Query("""
        SELECT * FROM calendar_task WHERE id = :taskId 
    """)
    fun getTask(taskId: String): CalendarTask

    /**
     * Only rows already marked deleted = 1, belonging to the organization and listed in ids, are
     * removed. Live tasks with those ids survive.
     */
    @Query("""
        DELETE FROM calendar_task WHERE
            (deleted = 1) AND (:organizationId = organization_id) AND id in (:ids)
    """)
    fun removeByIds(organizationId: String, ids: ArrayList<String>)

    /**
     * BETWEEN includes both ends, and a task matches only if its start or its end lies in the
     * window. With a window of 100 to 200, a task from 50 to 250 is excluded, while one from 150
     * to 300 is included.
     */
    @Transaction
    @Query("""
        SELECT * FROM calendar_task WHERE organization_id = :organizationId AND deleted = 0 AND 
            (start_time BETWEEN :startTime AND :endTime OR end_time BETWEEN :startTime AND :endTime) AND 
                (SELECT COUNT(*) FROM catalog_change WHERE catalog_id = calendar_task.data_id_hash AND change_hash = calendar_task.organization_id_hash)
                    != 0
        ORDER BY start_time
    """)
    fun changes(startTime: Long, endTime: Long, organizationId: String): Flowable<List<CalendarTaskWithRelation>>

    /**
     * Selects retail_store_visit_schedule rows whose (client, store, responsible person) triple
     * appears in store_visit_task for this task and organization. last_visit_date is the largest
     * customer_visit dateTime for the same triple, limited to visits where tradePersonId and
     * clientId both equal clientPersonId. It is null when no visit matches.
     */
    @Transaction
    @Query("""
        SELECT 
            clientId as client_id, 
            storeId as store_id, 
            responsible_person_id, 
            (
                SELECT MAX(dateTime)
                FROM customer_visit
                WHERE 
                    (tradePersonId = clientPersonId) AND 
                    (customer_visit.clientId = customer_visit.clientPersonId) AND 
                    (customer_visit.clientId = retail_store_visit_schedule.clientId AND 
                    customer_visit.storeId = retail_store_visit_schedule.storeId) AND 
                    (customer_visit.tradePersonId = retail_store_visit_schedule.responsible_person_id)
            ) as last_visit_date
        FROM retail_store_visit_schedule
        WHERE
            (clientId, storeId, responsible_person_id) IN (
                SELECT client_id, store_id, person_id
                FROM store_visit_task
                WHERE task_id = :taskId AND organization_id = :organizationId
            )

        """)
    fun calendarTaskChanges(
        organizationId: String,
        taskId: String
    ): Flowable<CalendarTaskWithRelation>

}
