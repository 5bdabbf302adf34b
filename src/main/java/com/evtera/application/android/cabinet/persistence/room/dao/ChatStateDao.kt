/*
 * Keeps per-organization chat state, in which one row is meant to be flagged as the selected
 * organization. Calling setAll before inserting a state with the flag set leaves only that row
 * flagged. changes() streams the flagged row, or null when there is none.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evtera.application.android.cabinet.persistence.room.entity.feed.ChatState
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(chatState: ChatState)

    @Query("""
        SELECT * FROM chat_state WHERE is_selected_organization_id = 1
    """
    )
    fun changes(): Flow<ChatState?>;

    @Query("""
        SELECT * FROM chat_state WHERE organization_id=:organizationId
    """
    )
    suspend fun get(organizationId: String): ChatState?;

    @Query("""
        DELETE FROM chat_state
    """
    )
    suspend fun clear();

    /**
     * Resets the selection flag on every flagged row. The queries do not stop two flagged rows
     * from existing, and changes() reads only the first one.
     */
    @Query("""
        UPDATE chat_state SET is_selected_organization_id = 0 WHERE is_selected_organization_id = 1
    """
    )
    suspend fun setAll()
}
