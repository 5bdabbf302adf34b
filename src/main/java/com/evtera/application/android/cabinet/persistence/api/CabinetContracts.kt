package com.evtera.application.android.cabinet.persistence.api

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object CabinetContracts {

    /**
     * The system property "cabinet.api.url", when set, replaces the api address of every server,
     * e.g. -Dcabinet.api.url=http://127.0.0.1:8080/api/
     */
    const val API_URL_PROPERTY = "cabinet.api.url"

    enum class Server(private val defaultApi: String) {
        PROD("https://app-prod.example/api/"),
        DEV("https://app-dev.example/api/");

        val api: HttpUrl
            get() = (System.getProperty(API_URL_PROPERTY) ?: defaultApi).toHttpUrl()
    }

    // A new instance on each access, SimpleDateFormat is not thread-safe
    val httpDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    // <#topicId>: group 2 is the topic id
    val topicLinkRegex = Regex("<(#)([0-9A-Za-z-]+)>")

    // <@here>, <@everyone> or <@userId>: group 3 is present for a user, group 4 is its id
    val participantLinkRegex = Regex("<@((here|everyone)|(([0-9A-Za-z-]+)))>")

    val webLinkRegex = Regex("(https?://|www\\.)[^\\s<>\"]+")

    val phoneLinkRegex = Regex("\\+?[78][\\s(-]*\\d{3}[\\s)-]*\\d{3}[\\s-]*\\d{2}[\\s-]*\\d{2}")

    fun createFileUri(server: Server, id: String): URI =
        server.api.newBuilder().addPathSegments("file/$id").build().toUri()
}
