package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import android.net.Uri
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitDetailRepository
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.ChangeCommentDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClientsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchSyncInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsWithContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UpdateSuspensionDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DebitDetailPresenterTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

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
        .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private class Screen : DebitDetailScreen {
        val detailsSubject = PublishSubject.create<ClosingDocumentDebitId>()
        val syncSubject = PublishSubject.create<ClosingDocumentDebitId>()
        var shown: DebtDocumentClosingDebitDetails? = null
        override val loadingView = LoadingStatableView { }
        override fun displayDebitDetail(debitDetail: DebtDocumentClosingDebitDetails) { shown = debitDetail }
        override fun displayUserType(userType: UserType) = Unit
        override fun displayClients(clients: ImmutableList<DebtDocumentClosingClient>) = Unit
        override fun displayContracts(contracts: ImmutableList<DebtDocumentClosingContract>) = Unit
        override fun displayDebits(debits: ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>) = Unit
        override fun successfulSuspension() = Unit
        override fun successfulSendFiles(countFiles: Int) = Unit
        override fun errorSuspension() = Unit
        override fun errorSendFiles() = Unit
        override val getDebitsDetail: Observable<ClosingDocumentDebitId> = detailsSubject
        override val getClients = Observable.never<List<ClosingDocumentClientId>>()
        override val getContracts = Observable.never<List<ClosingDocumentContractId>>()
        override val getDebits = Observable.never<List<ClosingDocumentDebitId>>()
        override val getDebitsBatch = Observable.never<DebitBatchArgument>()
        override val changeComment = Observable.never<Pair<ClosingDocumentDebitId, String>>()
        override val getCurrentType = Observable.never<Unit>()
        override val syncDebitDetail: Observable<ClosingDocumentDebitId> = syncSubject
        override val syncDebitBatch = Observable.never<DebitBatchArgument>()
        override val suspensionDebit = Observable.never<Pair<DayDate, String>>()
        override val sendFiles = Observable.never<List<Uri>>()
    }

    @Test
    fun oneDebitIsSyncedFromTheServerAndShown() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()

        val users = AndroidOrganizationUserRepository(api<OrganizationApi>(client), db.organizationUsersDao(), CabinetContracts.Server.DEV)
        val repository = AndroidClosingDebitDetailRepository(
            api<DebtApi>(client), db.fileDao(), db.closingDebitsDetailDao(), db.closingDebitsHistoryDao(),
            db.closingDebitsDocDao(), db.closingDocDao(), db.closingDocContractDao(), emptySet(), users,
            unused(), CabinetContracts.Server.DEV
        )
        val errors = mutableListOf<Throwable>()
        val screen = Screen()
        val presenter = DebitDetailPresenter(
            screen, GetAccountInteractor(unused()), UpdateSuspensionDebitInteractor(repository),
            UploadFilesDebitInteractor(repository, unused()), ChangeCommentDebitInteractor(repository),
            GetClientsChangesInteractor(unused()), GetContractsChangesInteractor(unused()),
            GetDebitsWithContractsChangesInteractor(unused()), GetDebitsBatchChangesInteractor(unused()),
            GetDebitsBatchSyncInteractor(unused()), GetDebitsDetailChangesInteractor(repository), repository,
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )
        presenter.subscribe()

        val id = ClosingDocumentDebitId("d-1")
        screen.syncSubject.onNext(id)
        screen.detailsSubject.onNext(id)
        val deadline = System.currentTimeMillis() + 5000
        while (screen.shown == null && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(emptyList<Throwable>(), errors)
        assertEquals("d-1", screen.shown?.debit?.identity?.value)
        presenter.unsubscribe()
    }
}
