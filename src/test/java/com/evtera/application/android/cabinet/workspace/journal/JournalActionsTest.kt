package com.evtera.application.android.cabinet.workspace.journal

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidJournalRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidChatStateRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidClearChatRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedTopicRepository
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor
import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class JournalActionsTest {

    private val server = StubServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, CabinetDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val errors = mutableListOf<Throwable>()

    @After
    fun stop() {
        db.close()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    /** The journal page of the client's organization [id], attached to an activity and shown by its presenter. */
    private fun open(id: String): JournalFragment {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(app)).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val account = Account().apply { userType = UserType.CLIENT }
        val accounts = Proxy.newProxyInstance(AccountRepository::class.java.classLoader, arrayOf(AccountRepository::class.java)) { _, method, _ ->
            if (method.name == "getRequire") Single.just(account) else throw UnsupportedOperationException(method.name)
        } as AccountRepository
        val chatStates = AndroidChatStateRepository(app, db.chatStateDao(), AndroidClearChatRepository(db.feedThreadDao(), db.feedActDao(), db.feedTopicDao(), db))
        val organizations = AndroidOrganizationRepository(db, db.organizationsDao(), api<OrganizationApi>(client), accounts, chatStates)
        val users = AndroidOrganizationUserRepository(api<OrganizationApi>(client), db.organizationUsersDao(), CabinetContracts.Server.DEV)
        val journals = AndroidJournalRepository(api<JournalApi>(client), users)
        val topics = AndroidFeedTopicRepository(api<FeedApi>(client), db.feedTopicDao(), db.feedThreadDao(), db.organizationUsersDao(),
            db.organizationsDao(), db, CabinetContracts.Server.DEV, chatStates)
        organizations.sync().andThen(SwitchOrganizationInteractor(organizations).execute(SwitchOrganizationInteractor.Argument(OrganizationId(id)))).blockingAwait()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = JournalFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        JournalPresenter(
            fragment, Proxy.newProxyInstance(MessageService::class.java.classLoader, arrayOf(MessageService::class.java)) { _, m, _ ->
                throw UnsupportedOperationException(m.name)
            } as MessageService, organizations, SwitchOrganizationInteractor(organizations),
            GetJournalInteractor(journals), GetAccountInteractor(accounts), GetJournalHistoryInteractor(journals),
            CreateApprovalJournalInteractor(journals), AddJournalCommentInteractor(journals), topics,
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
        ).subscribe()
        fragment.loadOrganizationsSubject.onNext(Unit)
        fragment.getUserTypeSubject.onNext(Unit)
        return fragment
    }

    private fun comments(journalId: String) = server.state.table("journals").map { it.asJsonObject }
        .first { it["id"].asString == journalId }.getAsJsonArray("_comments")?.size() ?: 0

    @Test
    fun blankCommentIsNotSentAndATypedOneReachesTheServer() {
        val fragment = open("org-1")
        val tab = fragment.journalsTabsState.value!!.last()
        ClientOrAlertAction(fragment, tab).invoke()
        ShadowLooper.idleMainLooper()
        val dialog = fragment.approvalFragment.dialog as AlertDialog
        val input = fragment.approvalFragment.approvalFragmentLayout.inputView
        val send = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        input.setText("   ")
        assertFalse(send.isEnabled)
        send.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, comments(tab.journalId!!.value))

        ClientOrAlertAction(fragment, tab).invoke()
        ShadowLooper.idleMainLooper()
        fragment.approvalFragment.approvalFragmentLayout.inputView.setText("Проверьте сумму")
        (fragment.approvalFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(1, comments(tab.journalId!!.value))
    }

    @Test
    fun approvingWithoutTheRightShowsTheMessage() {
        // org-2 has no journal waiting for approval, so the server gives no right to approve.
        val fragment = open("org-2")
        assertFalse(fragment.organization!!.approveJournal)

        ApproveJournalAction(fragment, JournalTab(java.util.Date(), null, null)).invoke()

        assertEquals(app.getString(R.string.journal_alert_not_have_rights_to_approve),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
