package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import android.os.Looper
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.repository.AndroidFileRepository
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FilesApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.CreatePrintedFormInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.toOptional
import com.evtera.stubs.server.StubServer
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class SaleDetailsPresenterTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; decodeEnumsCaseInsensitive = true }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl).client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build().create(T::class.java)

    private inline fun <reified T> proxy(noinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private class Screen : SaleDetailsScreen {
        val shown = mutableListOf<SaleResult>()
        val getSaleSubject = PublishSubject.create<AccountingDocumentsSaleId>()
        override val getSale: Observable<AccountingDocumentsSaleId> = getSaleSubject
        override fun showSale(sale: SaleResult) { shown += sale }
        override val updateSale = PublishSubject.create<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>>()
        override fun successUpdateSale(sale: AccountingDocumentsSaleDetails) = Unit
        override val loadPrintedForm = PublishSubject.create<AccountingDocumentsPrintedform>()
        override fun successLoadPrintedForm(file: File) = Unit
        override val loadingView = object : StatableView<Any> {
            override fun onStartLoading() = Unit
            override fun onFinishLoading() = Unit
            override fun onDisplayContent(content: Any) = Unit
            override fun onError(error: Throwable) = Unit
        }
    }

    @Test
    fun aSaleIsShownWithItsClientContractAndOrganization() {
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val selected = api<OrganizationApi>(client).getOrganizationsList(null, null, null).blockingGet()
            .first { it.id == "org-1" }.mapToDomain()
        val repository = AndroidAccountingDocumentsRepository(
            proxy<OrganizationRepository> { name, _ -> if (name == "getSelected") Single.just(selected.toOptional()) else error(name) },
            api<AccountingDocumentsApi>(client), db.accountingOrganizationDao(), db.accountingOrganizationStoreDao(),
            db.accountingOrganizationShippingDao(), db.accountingClientDao(), db.accountingUnitDao(), emptySet(),
            CabinetContracts.Server.PROD, AndroidFileRepository(
                RuntimeEnvironment.getApplication(), db.fileDao(), emptySet(), api<FilesApi>(client),
                api<AccountingDocumentsApi>(client), CabinetContracts.Server.PROD, false
            )
        )
        val errors = mutableListOf<Throwable>()
        val screen = Screen()
        SaleDetailsPresenter(
            screen, GetSaleInteractor(repository), GetClientDetailInteractor(repository),
            GetOrganizationInfoInteractor(repository), GetContractInteractor(repository),
            CreatePrintedFormInteractor(repository), UpdateSaleInteractor(repository), RxPermissions(),
            proxy<MessageService> { name, _ -> error(name) },
            proxy<ErrorHandler> { name, args -> if (name == "handleError") errors += args!![0] as Throwable else error(name) }
        ).subscribe()

        screen.getSaleSubject.onNext(AccountingDocumentsSaleId("s-1"))
        for (i in 0 until 50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.shown.isNotEmpty() || errors.isNotEmpty()) break
        }

        assertEquals(emptyList<Throwable>(), errors)
        val result = screen.shown.single()
        assertEquals("000001", result.sale.number)
        assertEquals("ООО «Вектор»", result.client.name)
        assertEquals("ct-1", result.contract?.identity?.value)
    }
}
