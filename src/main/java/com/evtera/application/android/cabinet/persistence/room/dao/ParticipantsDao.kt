/*
 * Writes chat participants into chat_participant and streams those of one chat. insertOrUpdate
 * runs a replacing insert and then an ignoring insert in one transaction.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList

@Dao
interface ParticipantsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertParticipantsList(chatParticipant: ArrayList<Participant>)

    /**
     * REPLACE removes any row the new one conflicts with and then inserts it, so fields missing
     * from the new row are not kept from the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateParticipants(participants: ArrayList<Participant>)

    @Transaction
    fun insertOrUpdate(participants: ArrayList<Participant>) {
        insertOrUpdateParticipants(participants)
        insertParticipantsList(participants)
    }

    /**
     * chat_id is also selected as chatId so a field mapped by that name can be filled. The read
     * runs inside one transaction and re-emits when the table changes.
     */
    @Transaction
    @Query("SELECT *, chat_id AS chatId FROM chat_participant WHERE chat_id=:id")
    fun get(id: String): Flowable<List<Participant>>
}
