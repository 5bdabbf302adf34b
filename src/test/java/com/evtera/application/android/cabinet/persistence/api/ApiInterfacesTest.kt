package com.evtera.application.android.cabinet.persistence.api

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class ApiInterfacesTest {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty(CabinetContracts.API_URL_PROPERTY)
    }

    private fun retrofit() = Retrofit.Builder()
        .baseUrl(CabinetContracts.Server.PROD.api)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .validateEagerly(true)
        .build()

    @Test
    fun everyApiIsBuiltWithTheAppJson() {
        listOf(
            AccountingApi::class.java, AccountingDocumentsApi::class.java, AuthenticationNewApi::class.java,
            CalendarApi::class.java, DebtApi::class.java, FeedApi::class.java, FilesApi::class.java,
            GeneralInfoApi::class.java, JournalApi::class.java, OrganizationApi::class.java, UserApi::class.java
        ).forEach { retrofit().create(it) }
    }

    @Test
    fun apiReachesTheServerSetByProperty() {
        server.createContext("/api/info/cities") { exchange ->
            val body = """{"cities":[{"id":"1","name":"Уфа","region":2,"extra":0}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(CabinetContracts.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/api/")

        val cities = retrofit().create(GeneralInfoApi::class.java).getCity().blockingGet().cities
        assertEquals("Уфа", cities.single().name)
    }
}
