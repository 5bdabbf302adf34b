package com.evtera.application.android.cabinet.core.repository.debt

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.stubs.server.StubServer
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class AndroidStatementRepositoryTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    // The server sends enum constants in lower case.
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; decodeEnumsCaseInsensitive = true }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @Test
    fun syncStoresTheOrganizationsStatementsFromTheServer() {
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileRepository::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as FileRepository
        val repository = AndroidStatementRepository(
            api<DebtApi>(client), db.fileDao(), emptySet(), db.statementDao(), db, files, CabinetContracts.Server.PROD
        )

        repository.sync(OrganizationId("org-1")).blockingAwait()

        val statements = repository.getChanges(OrganizationId("org-1")).blockingFirst()
        assertEquals(setOf("40702810900000000001", "40702810500000000002"), statements.map { it.account.number }.toSet())
    }
}
