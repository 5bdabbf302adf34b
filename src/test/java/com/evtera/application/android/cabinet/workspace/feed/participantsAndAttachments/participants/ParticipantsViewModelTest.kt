/*
 * Checks the chat participants pipeline end to end against a stub server and an in-memory Room
 * database. The test signs in over Retrofit clients that share a cookie jar, builds the repository
 * and interactor, and feeds an organization id to the view model. It then reads back the grouped
 * rows. RxJava schedulers are swapped for trampoline so the whole chain runs on the test thread.
 * The @After step undoes that swap, closes the database and stops the server.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.participants

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedParticipantRepository
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.GetChatParticipantsInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class ParticipantsViewModelTest {

    private val server = StubServer.start()
    /**
     * Main-thread queries are allowed because, with trampoline schedulers, the DAO calls run on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Resetting the plugins keeps the trampoline handlers from leaking into later tests.
     */
    @After
    fun stop() {
        db.close()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The synchronous call adapter runs each call on the calling thread. Ignoring unknown keys
     * keeps extra server fields from failing decoding.
     */
    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @Test
    fun participantsOfTheChatAreGroupedClientsFirstThenAccountants() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        // Both clients share one cookie jar, so the session cookie from login is sent by each. The
        // interceptor gets an API built on the plain client, which lacks the interceptor.
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        // Blocking here ensures the session exists before the repository makes any request.
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val repository = AndroidFeedParticipantRepository(
            api(client), db.participantsDao(), db.feedAgentDao(), db.organizationUsersDao(), CabinetContracts.Server.DEV
        )
        // Errors go to this list so that the assertion below shows any failure in full instead of
        // losing it.
        val errors = mutableListOf<Throwable>()
        val model = ParticipantsViewModel(
            GetChatParticipantsInteractor(repository),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )

        // With trampoline schedulers, the participants list is already filled when onNext returns.
        model.getParticipants.onNext(OrganizationId("org-1"))

        assertEquals(emptyList<Throwable>(), errors)
        // Headers map to their string resource id and items map to the participant's name, so one
        // mixed list can check the order.
        val rows = model.participants.map {
            when (it) {
                is ParticipantsViewModel.ParticipantsItem.Header -> it.titleRes
                is ParticipantsViewModel.ParticipantsItem.Item -> it.participant.name
            }
        }
        assertEquals(R.string.chat_side_client, rows.first())
        // Expected order: the client header, then Иван Петров, then the outsourcer header, then
        // the two accountants by name.
        val outsourcers = rows.indexOf(R.string.chat_side_outsourcer)
        assert(rows.indexOf("Иван Петров") in 1 until outsourcers)
        assertEquals(listOf("Ольга Кузнецова", "Сергей Волков"), rows.drop(outsourcers + 1))
    }
}
