/*
 * Gives Room access to the notification_suspension table. clear deletes every row. changes streams
 * the row whose organization_id equals feedId and emits again when the table changes.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.NotificationSuspension
import io.reactivex.rxjava3.core.Flowable

@Dao
interface NotificationSuspensionDao {

    @Transaction
    fun insertOrUpdate(suspension: NotificationSuspension)

    @Query("DELETE FROM notification_suspension")
    fun clear()

    @Query("SELECT * FROM notification_suspension WHERE organization_id=:feedId")
    fun changes(feedId: String): Flowable<NotificationSuspension>
}
