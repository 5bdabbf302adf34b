/*
 * Removes one organization's stored chat threads, acts and topics through the three DAOs, wrapping
 * all three deletes in a single database transaction.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedTopicDao
import com.evtera.application.cabinet.domain.repository.feed.ClearChatRepository

class AndroidClearChatRepository(
    private val feedThreadDao: FeedThreadDao,
    private val feedActDao: FeedActDao,
    private val FeeedTopicDao: FeedTopicDao,
    private val cabinetDatabase: CabinetDatabase
) : ClearChatRepository {

    override fun clearForOrganization(organizationId: String) {
        // Room rolls back the whole block if any remove throws, so a failure part way through
        // leaves all three tables as they were before the call.
        cabinetDatabase.runInTransaction {
            feedThreadDao.remove(organizationId)
            feedActDao.remove(organizationId)
            FeeedTopicDao.remove(organizationId)
        }
    }
}
