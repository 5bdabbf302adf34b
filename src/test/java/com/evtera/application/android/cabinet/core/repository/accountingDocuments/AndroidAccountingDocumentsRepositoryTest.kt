/*
 * Builds AndroidAccountingDocumentsRepository against the StubServer and an in-memory Room
 * database. It checks that the unit list comes from the server once and is then served from the
 * database. repository() logs in as the client and takes org-1 from the server's organization
 * list. It passes an OrganizationRepository proxy that answers only getSelected, and a
 * FileRepository proxy that throws on any call, so touching it fails the test. Stopping the server
 * between two calls shows that the second answer came from the cache.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.optional.toOptional
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.core.Single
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
class AndroidAccountingDocumentsRepositoryTest {

    private val server = StubServer.start()
    /**
     * Main-thread queries are allowed because the repository's calls run on the test thread
     * through the synchronous call adapter and blockingGet.
     */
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

    /**
     * createSynchronous runs each request on the subscribing thread, so blockingGet and
     * blockingAwait return with the request finished.
     */
    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    /**
     * Stands for an interface the test must not use: every method throws
     * UnsupportedOperationException with the method's name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private fun repository(): AndroidAccountingDocumentsRepository {
        // The jar keeps the login session for every client built from plain. The interceptor gets
        // an API on the plain client, so its own calls do not pass through it.
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        // org-1 is picked from the server's list and mapped to the domain type, to be returned as
        // the selected organization.
        val selected = api<OrganizationApi>(client).getOrganizationsList(null, null, null).blockingGet()
            .first { it.id == "org-1" }.mapToDomain()
        // Only getSelected is answered, always with org-1 wrapped as an optional; any other method
        // throws with its name.
        val organizations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrganizationRepository::class.java)) { _, method, _ ->
            if (method.name == "getSelected") Single.just(selected.toOptional()) else throw UnsupportedOperationException(method.name)
        } as OrganizationRepository
        return AndroidAccountingDocumentsRepository(
            organizations, api<AccountingDocumentsApi>(client), db.accountingOrganizationDao(), db.accountingOrganizationStoreDao(),
            db.accountingOrganizationShippingDao(), db.accountingClientDao(), db.accountingUnitDao(), emptySet(),
            CabinetContracts.Server.PROD, unused<FileRepository>()
        )
    }

    @Test
    fun unitsComeFromTheServerOnceAndThenFromTheCache() {
        val repository = repository()

        // The first call fills the cache. The set names only un-3, yet four units come back.
        assertEquals(4, repository.getUnitList(setOf("un-3")).blockingGet().size)
        // With the server down, any network request fails, so the next answer can only come from
        // the database.
        server.stop()

        // The cached un-3 still has its shorthand.
        assertEquals("кг", repository.getUnitList(setOf("un-3")).blockingGet().first { it.id == "un-3" }.shorthand)
    }
}
