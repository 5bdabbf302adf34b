/*
 * Checks that switching the selected organization while the previous one's chat cache is being
 * cleared leaves only the new one selected. A ClearChatRepository counts down one latch when the
 * clear starts and then waits on another, which holds the clear open. The switch to org-1 is
 * launched during that hold, and the hold is released afterwards. The assertion runs only once
 * both coroutines have ended.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import androidx.room.Room
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.repository.feed.ClearChatRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatStateSwitchTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java).build()

    @After
    fun close() = db.close()

    @Test
    fun switchingWhileThePreviousOrganizationIsClearedLeavesOnlyTheNewOneSelected() = runBlocking {
        val clearing = CountDownLatch(1)
        // Each await has a ten-second limit, so a signal that never comes ends the wait instead of
        // hanging the test.
        val release = CountDownLatch(1)
        val repository = AndroidChatStateRepository(RuntimeEnvironment.getApplication(), db.chatStateDao(), object : ClearChatRepository {
            override fun clearForOrganization(organizationId: String) {
                clearing.countDown()
                release.await(10, TimeUnit.SECONDS)
            }
        })
        // org-2 becomes the selected row whose reading starts the clear below.
        repository.insertOrUpdateState(FeedMode.TOPICS, "", "org-2")
        // Reading the new row starts its cache clear, held here until the switch has had its chance.
        val reader = launch(Dispatchers.IO) { repository.changes().first() }
        // Waits until the clear is running, so the switch really overlaps it.
        clearing.await(10, TimeUnit.SECONDS)
        val switch = launch(Dispatchers.IO) { repository.insertOrUpdateState(FeedMode.TOPICS, "", "org-1") }
        // Gives the switch up to two seconds while the clear is still held. The test goes on
        // whether the switch finished or is waiting for the clear.
        withTimeoutOrNull(2_000) { switch.join() }
        // Releases the clear, then waits for the reader and the switch before reading the rows.
        release.countDown()
        reader.join()
        switch.join()

        // org-2 is no longer selected and org-1 is.
        assertEquals(listOf(false, true), listOf("org-2", "org-1").map { db.chatStateDao().get(it)!!.isSelectedOrganizationId })
    }
}
