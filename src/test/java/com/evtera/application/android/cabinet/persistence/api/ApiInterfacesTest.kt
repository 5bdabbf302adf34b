/*
 * Builds the app's Retrofit interfaces with the Json and RxJava3 adapters set up below, then runs
 * them against real HTTP servers. Each Retrofit takes its base URL from
 * CabinetContracts.Server.PROD, and the API_URL_PROPERTY system property overrides that URL. Tests
 * therefore set the property before building, and the @After hook clears it. One test serves a
 * single path from a local JDK HttpServer. Another logs in to StubServer through CSRFInterceptor
 * and checks that server values decode into the app's enum constants.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon
import com.evtera.application.android.cabinet.persistence.api.enums.ChatSide
import com.evtera.application.android.cabinet.persistence.api.enums.ContractStatus
import com.evtera.application.android.cabinet.persistence.api.enums.DebtDocumentClosingDebitStatus
import com.evtera.application.android.cabinet.persistence.api.enums.FeedTopicCode
import com.evtera.application.android.cabinet.persistence.api.enums.JournalStatus
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedActType
import com.evtera.stubs.server.StubServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class ApiInterfacesTest {

    /**
     * Unknown keys are skipped and loose JSON is accepted. With coerceInputValues, a null or
     * unknown enum value for a field that has a default takes that default.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    /**
     * Port 0 lets the system pick a free port, read back later from server.address. Every test
     * gets a fresh instance, but only the test that needs it starts it.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        // Clearing the property keeps a local URL from leaking into later tests that build PROD
        // URLs.
        System.clearProperty(CabinetContracts.API_URL_PROPERTY)
    }

    /**
     * The base URL is read each time this builder runs, so the property must be set before calling
     * it.
     */
    private fun retrofit(client: OkHttpClient = OkHttpClient()) = Retrofit.Builder()
        .baseUrl(CabinetContracts.Server.PROD.api)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .validateEagerly(true)
        .build()

    @Test
    fun everyApiIsBuiltWithTheAppJson() {
        // Creating each interface is the whole test, because eager validation already checks every
        // declared call.
        listOf(
            AccountingApi::class.java, AccountingDocumentsApi::class.java, AuthenticationNewApi::class.java,
            CalendarApi::class.java, DebtApi::class.java, FeedApi::class.java, FilesApi::class.java,
            GeneralInfoApi::class.java, JournalApi::class.java, OrganizationApi::class.java, UserApi::class.java
        ).forEach { retrofit().create(it) }
    }

    @Test
    fun apiReachesTheServerSetByProperty() {
        // The base URL ends in /api/, so the request reaches this handler only if getCity resolves
        // to info/cities under it.
        server.createContext("/api/info/cities") { exchange ->
            val body = """{"cities":[{"id":"1","name":"Уфа","region":2,"extra":0}]}""".toByteArray()
            // The exact body length is sent before the body itself is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set after start(), once the system has chosen the port.
        System.setProperty(CabinetContracts.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/api/")

        val cities = retrofit().create(GeneralInfoApi::class.java).getCity().blockingGet().cities
        assertEquals("Уфа", cities.single().name)
    }

    @Test
    fun serverEnumsDecodeAsTheAppNamesThem() {
        val stub = StubServer.start()
        try {
            System.setProperty(CabinetContracts.API_URL_PROPERTY, stub.apiUrl)
            // The jar keeps one cookie per name, letting a later one replace an earlier one, and
            // sends all of them with every request. This carries the login session across the
            // calls below.
            val plain = OkHttpClient.Builder().cookieJar(object : CookieJar {
                val cookies = mutableMapOf<String, Cookie>()
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = cookies.forEach { this.cookies[it.name] = it }
                override fun loadForRequest(url: HttpUrl) = cookies.values.toList()
            }).build()
            // The interceptor's own API is built on the plain client, so its requests skip the
            // interceptor. newBuilder keeps the same cookie jar, so both clients send the same
            // cookies.
            val client = plain.newBuilder().addInterceptor(CSRFInterceptor(retrofit(plain).create(AuthenticationNewApi::class.java))).build()
            // blockingAwait finishes the login before any data call and throws if the login fails.
            retrofit(client).create(AuthenticationNewApi::class.java).login(LoginRequest("client", "client123")).blockingAwait()
            val debt = retrofit(client).create(DebtApi::class.java)
            val documents = retrofit(client).create(AccountingDocumentsApi::class.java)
            val feed = retrofit(client).create(FeedApi::class.java)

            // Each check reads one enum-typed field from a stub response, so a mismatched serial
            // name either fails decoding or yields another constant.
            assertEquals(BankIcon.SBERBANK, debt.getStatementList("org-1").blockingGet().first().account.icon)
            assertEquals(listOf(DebtDocumentClosingDebitStatus.DONE, DebtDocumentClosingDebitStatus.SUSPENDED),
                debt.getClosingDocumentsDebits("ccn-2").blockingGet().map { it.status })
            assertEquals(AccountingDocumentsInvoiceStatus.PARTIALLY, documents.getInvoice("inv-1", "org-1").blockingGet().status)
            assertEquals(listOf(AccountingDocumentsContractType.BUYER, AccountingDocumentsContractType.SUPPLIER),
                documents.getContractList("org-1", null, null, "cl-2", null, null, null, null, null).blockingGet().map { it.type })
            assertEquals(JournalStatus.PUBLISHED, retrofit(client).create(JournalApi::class.java).getJournal("j-1").blockingGet().status)
            val organizations = retrofit(client).create(OrganizationApi::class.java)
            assertEquals(ContractStatus.SERVICE, organizations.getOrganizationsList(null, null, null).blockingGet().first { it.id == "org-1" }.contract.status)
            assertEquals(ChatSide.CLIENT, organizations.getOrganizationUser().blockingGet().side)
            assertTrue(FeedTopicCode.FINANCE in feed.getFeedTopicList("org-1", null).blockingGet().map { it.code })
            assertTrue(FeedActType.ASSIGNMENT in feed.getFeed("org-1", amount = 100, searchText = null, filter = null).blockingGet().map { it.type })
        } finally {
            // The stub is stopped even when an assertion fails.
            stub.stop()
        }
    }
}
