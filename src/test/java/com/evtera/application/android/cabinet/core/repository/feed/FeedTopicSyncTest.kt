/*
 * Exercises the feed topic and thread repositories against the StubServer and an in-memory Room
 * database. It covers full and per-mode syncs, unread totals, removal of rows the server no longer
 * lists, and state updates written directly or received through Pusher. Each test instance starts
 * its own server, points the API URL property at it, and logs in as the client while building
 * feedApi. AndroidFeedTopicRepository gets an AndroidChatStateRepository backed by a real
 * AndroidClearChatRepository, so all of them share one database. syncTopics stores a chat state
 * selecting org-1 and t1-general before each topic sync.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.services.AndroidSynchronizationService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicCode
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedStateType
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadStateLast
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.stubs.server.StubServer
import com.google.gson.JsonParser
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class FeedTopicSyncTest {

    /**
     * The property is set as the server starts, before the fields below are built; stop() clears
     * it again.
     */
    private val server = StubServer.start().also { System.setProperty(CabinetContracts.API_URL_PROPERTY, it.apiUrl) }
    /**
     * Unknown keys are ignored, and the same instance decodes the Pusher events in
     * AndroidSynchronizationService.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    /**
     * Every client here shares this jar, so the login session also reaches the Pusher authorizer.
     */
    private val jar = SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()
    private val org = OrganizationId("org-1")

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(server.apiUrl).client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()

    /**
     * Runs during construction. The auth API on the plain client feeds the CSRF interceptor, and
     * the login goes through the intercepted client. The returned FeedApi uses that same client,
     * and the session sits in the jar.
     */
    private val feedApi: FeedApi = OkHttpClient.Builder().cookieJar(jar).build().let { plain ->
        val auth = retrofit(plain).create(AuthenticationNewApi::class.java)
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(auth)).build()
        retrofit(client).create(AuthenticationNewApi::class.java).login(LoginRequest("client", "client123")).blockingAwait()
        retrofit(client).create(FeedApi::class.java)
    }

    /**
     * The clear repository works on the same database, so clears run by the chat state repository
     * touch the tables the tests read.
     */
    private val chatStateRepository = AndroidChatStateRepository(
        RuntimeEnvironment.getApplication(), db.chatStateDao(),
        AndroidClearChatRepository(db.feedThreadDao(), db.feedActDao(), db.feedTopicDao(), db)
    )

    /**
     * The feed repository shares chatStateRepository with the thread repository built in one of
     * the tests.
     */
    private val repository = AndroidFeedTopicRepository(
        feedApi, db.feedTopicDao(), db.feedThreadDao(), db.organizationUsersDao(), db.organizationsDao(), db,
        CabinetContracts.Server.PROD, chatStateRepository
    )

    @After
    fun stop() {
        // The database is closed before the server stops, and the URL property is cleared so later
        // tests do not see this server's address.
        db.close()
        server.stop()
        System.clearProperty(CabinetContracts.API_URL_PROPERTY)
    }

    private fun syncTopics() {
        // runBlocking is needed because insertOrUpdateState suspends; the topic sync then runs to
        // completion with blockingAwait.
        runBlocking { chatStateRepository.insertOrUpdateState(FeedMode.TOPICS, "t1-general", org.value) }
        repository.syncFeedTopics(org).blockingAwait()
    }

    @Test
    fun topicListWithUnreadCountsComesFromTheServerIntoTheDatabase() {
        syncTopics()

        // Stored topics are keyed by id so they can be compared with the server's per-topic state
        // fetched right after.
        val topics = repository.changesTopics(org).blockingFirst().associateBy { it.id.value }
        val states = feedApi.getFeedState(org.value, null).blockingGet()
        // The server lists these five topics for org-1.
        assertEquals(setOf("t1-general", "t1-finance", "t1-primary", "t1-journal", "t1-reporting"), states.map { it.topic.id }.toSet())
        // Each stored topic's user unread count equals the client count the server reports for it,
        // including when both are null.
        states.forEach { state ->
            assertEquals(state.client?.count, topics.getValue(state.topic.id).userUnreadState?.count)
        }
        assertEquals("Общая", topics.getValue("t1-general").name)
        // At least one count is above zero, so the comparisons above are not all between empty
        // counts.
        assertTrue(states.sumOf { it.client?.count ?: 0 } > 0)
        val threadCounts = topics.values.flatMap { it.threads }.sumOf { it.userUnreadState?.count ?: 0 }
        // The organization's unread total is the sum of the topic counts plus every thread count
        // stored under those topics.
        assertEquals(states.sumOf { it.client?.count ?: 0 } + threadCounts, repository.changesUnreadCount(org).blockingFirst())
    }

    @Test
    fun pusherUnreadStateEventUpdatesTheStoredTopic() {
        syncTopics()
        // The cookie header is built from the jar's cookies for the PROD api URL, so the private
        // channel's auth request carries the logged-in session.
        val authorizer = HttpChannelAuthorizer(server.pusherAuthUrl).apply {
            setHeaders(mapOf("cookie" to jar.loadForRequest(CabinetContracts.Server.PROD.api).joinToString("; ") { "${it.name}=${it.value}" }))
        }
        // TLS is off, and host and port come from the server, so the client connects to the test
        // server's Pusher endpoint.
        val pusher = Pusher(server.pusherKey, PusherOptions().setHost(server.pusherHost).setWsPort(server.pusherPort)
            .setUseTLS(false).setChannelAuthorizer(authorizer))
        val service = AndroidSynchronizationService(pusher, json, CabinetContracts.Server.PROD)
        // The private channel for user u-client-1 in org-1; the loop below waits until the service
        // has subscribed to it.
        val channel = "private-feed.u-client-1.org-1"

        // Each parsed event is written through insertFeedState before the TestObserver sees it, so
        // awaitCount(1) returns only after the row was updated.
        val updates = service.feedStateChanges(org, "u-client-1")
            .doOnNext { repository.insertFeedState(org, it) }
            .test()
        // Polls every 50 ms, for up to ten seconds, until the server sees a subscriber; an event
        // triggered before that would reach no one.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.pusher.subscribers(channel) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The payload sets the client unread state of t1-finance to a count of 42 with 1 mention,
        // which the stored row must then show.
        server.pusher.trigger(channel, "App\\Events\\FeedUnreadStateUpdated", JsonParser.parseString(
            """{"type": "CLIENT", "topic": {"id": "t1-finance", "name": "Финансы"}, "client": {"count": 42, "mentioned": 1}}"""
        ))
        updates.awaitCount(1)
        updates.dispose()
        // The subscription is disposed and the connection closed before the row is read.
        pusher.disconnect()

        val stored = db.feedTopicDao().get(org.value, "t1-finance").single()
        assertEquals(42, stored.userUnreadState?.count)
        assertEquals(1, stored.userUnreadState?.mentioned)
    }

    @Test
    fun fullSyncDropsStoredTopicsTheServerNoLongerLists() {
        // A custom topic that the server does not list, written straight to the database.
        val old = com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic(
            "t-old", "Старая", "", 1, FeedTopicCode.CUSTOM, true, org.value, null, null, null, true
        )
        db.feedTopicDao().insertOrUpdate(listOf(old))
        // A sync for a single mode leaves the unlisted topic in place.
        repository.syncForMode(org, "t1-general").blockingAwait()
        assertEquals(1, db.feedTopicDao().get(org.value, "t-old").size)
        // A full sync, with a null mode, removes it.
        repository.syncForMode(org, null).blockingAwait()
        assertTrue(db.feedTopicDao().get(org.value, "t-old").isEmpty())
    }

    @Test
    fun threadSyncDropsStoredThreadsTheServerNoLongerLists() {
        syncTopics()
        // The full sync stores th-1, whose row is copied below.
        repository.syncForMode(org, null).blockingAwait()
        // A copy of th-1 under a new id is a thread only the database knows.
        db.feedThreadDao().insertOrUpdate(listOf(db.feedThreadDao().getById(org.value, "th-1").single().copy(id = "th-old")))
        // A thread repository on the same API, database and chat state.
        AndroidFeedThreadRepository(feedApi, db.feedThreadDao(), db, CabinetContracts.Server.PROD, chatStateRepository)
            .syncFeedThread(org, FeedTopicId("t1-general")).blockingAwait()
        assertTrue(db.feedThreadDao().getById(org.value, "th-old").isEmpty())
        // th-1, which the server still lists, is kept.
        assertEquals(1, db.feedThreadDao().getById(org.value, "th-1").size)
    }

    @Test
    fun topicStateKeepsTheStoredOutsourcerStateAndReplacesTheClientOne() {
        // A full sync stores t1-general with the server's unread states.
        repository.syncForMode(org, null).blockingAwait()
        val stored = db.feedTopicDao().get(org.value, "t1-general").single()
        // A state carrying only the topic id.
        repository.insertFeedState(org, FeedState(null, FeedTopicId("t1-general"), null, null, null, null))
        val updated = db.feedTopicDao().get(org.value, "t1-general").single()
        // The outsourcer unread state is kept from the stored row, while the user unread state and
        // the last-message state are replaced by the empty ones.
        assertEquals(stored.outsourcerUnreadState, updated.outsourcerUnreadState)
        assertNull(updated.userUnreadState)
        assertNull(updated.feedStateLast)
    }

    @Test
    fun threadStateIsWrittenOnlyWithItsLastMessage() {
        repository.syncForMode(org, null).blockingAwait()
        // The row as the sync stored it, kept for comparison after each update.
        val stored = db.feedThreadDao().getById(org.value, "th-1").single()
        // The 7 here is what the update later reads back as the user unread count.
        val unread = FeedUnreadState(null, 0, null, 7, 0)
        // Without a last message the update is ignored: the unread state and the last id stay as
        // stored.
        repository.insertFeedThreadState(org, FeedThreadState(FeedStateType.CLIENT, FeedTopicId("t1-general"), FeedThreadId("th-1"), unread, null, null))
        val unchanged = db.feedThreadDao().getById(org.value, "th-1").single()
        assertEquals(stored.userUnreadState to stored.last?.id, unchanged.userUnreadState to unchanged.last?.id)

        val last = FeedThreadStateLast(FeedActId("a-new"), FeedAuthor(null, "Ольга", FeedAuthorType.USER), Date(), 5, "Готово", messages = 9)
        // With a last message the update goes through. The user count becomes 7, the last id
        // becomes a-new, and messages takes the 9 from the last-message object, while the
        // outsourcer state is kept.
        repository.insertFeedThreadState(org, FeedThreadState(FeedStateType.CLIENT, FeedTopicId("t1-general"), FeedThreadId("th-1"), unread, null, last))
        val updated = db.feedThreadDao().getById(org.value, "th-1").single()
        assertEquals(7, updated.userUnreadState?.count)
        assertEquals(stored.outsourcerUnreadState, updated.outsourcerUnreadState)
        assertEquals(9, updated.messages)
        assertEquals("a-new", updated.last?.id)
    }
}
