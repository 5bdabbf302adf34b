/*
 * Tests the feed-act DAO against an in-memory Room database on Robolectric's application, reading
 * its RxJava results with blocking calls on the test thread. JUnit builds a new test instance for
 * each test, so each test starts from an empty database and closes it afterwards. The act helper
 * builds rows that differ only in id, timestamp, topic, organization and content. The tests cover
 * replacement on insert, when a topic read counts as changed, newest-first paging within one topic
 * and organization, gap flags around a timestamp, and files joined to acts.
 */
package com.evtera.application.android.cabinet.persistence.room.dao

import androidx.room.Room
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSide
import com.evtera.application.android.cabinet.persistence.room.entity.file.File
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedActDaoTest {
    /**
     * Room refuses queries on the main thread unless this is allowed, and the tests query on the
     * thread that runs them.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.feedActDao()

    @After
    fun close() = db.close()

    /**
     * The timestamp is both the numeric sort key and the Date. Every act falls in topic t1 of org
     * unless a test overrides it.
     */
    private fun act(id: String, timestamp: Long, topicId: String = "t1", organizationId: String = "org", content: String = "") = FeedAct(
        id, organizationId, FeedSide.CLIENT, timestamp, Date(timestamp), FeedActType.MESSAGE, FeedAuthor(null, "Иван", FeedAuthorType.USER),
        "", content, null, null, null, null, null, null, topicId, null, true, false, false, MessageSendStatus.SENT,
        null, null, null, null, true
    )

    @Test
    fun insertOrUpdateReplacesTheStoredAct() {
        dao.insertOrUpdate(listOf(act("a", 1, content = "старый")))
        // Act a is stored again with the same id. The test expects the new content, and only two
        // acts from getChangedLocal (a and b), so the replace adds no duplicate row.
        dao.insertOrUpdate(listOf(act("a", 1, content = "новый"), act("b", 2)))
        assertEquals("новый", dao.getLocalById("a").blockingGet().first().feedAct.content)
        assertEquals(2, dao.getChangedLocal().blockingFirst().size)
    }

    @Test
    fun aTopicReadsAsChangedOnlyWhenAnActChanges() {
        dao.insertOrUpdate(listOf(act("a", 1)))
        val topic = dao.getChangedLocalWithoutThreadMessagesModeTopics("t1", "org")
        val stored = topic.blockingFirst()
        // Storing an identical act again must leave a fresh read equal to the first one.
        dao.insertOrUpdate(listOf(act("a", 1)))
        assertEquals(stored, topic.blockingFirst())
        // Only the send status changes here, to ERROR, yet a fresh read of the topic must differ.
        dao.updateSendStatus("a", MessageSendStatus.ERROR).blockingAwait()
        assertNotEquals(stored, topic.blockingFirst())
    }

    @Test
    fun firstPageIsNewestFirstWithinTopicAndOrganization() {
        // Only a, b and c share topic t1 and org; d (other topic) and e (other organization) must
        // never come back.
        dao.insertOrUpdate(listOf(act("a", 1), act("b", 3), act("c", 2), act("d", 4, topicId = "t2"), act("e", 5, organizationId = "org2")))
        // A limit of 2 gives the two newest in t1/org: b at 3, then c at 2.
        assertEquals(listOf("b", "c"), dao.getStartWithoutThreadMessagesModeTopics(2, "t1", "org").blockingGet().map { it.feedAct.id })
        // The test expects c (2) then b (3), oldest first, with a, whose timestamp is 1, left out.
        assertEquals(listOf("c", "b"), dao.getAfterWithoutThreadMessagesModeTopics(5, 1, "t1", "org").blockingGet().map { it.feedAct.id })
    }

    @Test
    fun gapAroundMarksTheNeighboursOfTheTimestamp() {
        dao.insertOrUpdate(listOf(act("a", 1), act("b", 2), act("c", 4), act("d", 5)))
        // No act sits at 3, so its neighbours are b (2, the last before it) and c (4, the first
        // after it).
        dao.setGapAroundModeTopics(3, "t1", "org")
        val acts = dao.getFeed("b", "org") + dao.getFeed("c", "org")
        // Each pair is (hasGapAfter, hasGapBefore): b gets a gap after it and c a gap before it. a
        // and d are not read.
        assertEquals(listOf(true to false, false to true), acts.map { it.feedAct.hasGapAfter to it.feedAct.hasGapBefore })
    }

    @Test
    fun actsAreReadWithTheFilesJoinedToThem() {
        dao.insertOrUpdate(listOf(act("a", 1), act("b", 2)))
        // The join links act a through the file's first constructor value, 5, while the files read
        // back are compared by their id, f1.
        db.fileDao().insertNonStrict(File(5, "f1", null, "Счёт", null, null, "pdf", 10, null, null, null, null, null))
        db.feedFileJoinDao().insertOrUpdate(listOf(FeedFileJoin("a", 5)))
        // A limit of 5 is above the two stored acts, so both come back; they are keyed by id so
        // the check does not depend on order.
        val page = dao.getStartWithoutThreadMessagesModeTopics(5, "t1", "org").blockingGet().associateBy { it.feedAct.id }
        assertEquals(listOf("f1"), page.getValue("a").files.map { it.id })
        // An act with no join reads with an empty file list.
        assertEquals(emptyList<File>(), page.getValue("b").files)
    }
}
