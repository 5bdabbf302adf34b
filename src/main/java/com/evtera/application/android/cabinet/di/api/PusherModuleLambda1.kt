package com.evtera.application.android.cabinet.di.api

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.util.HttpChannelAuthorizer
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

// Builds the Pusher client whose channel authorization reuses the stored session cookies.
internal fun DirectDIAware.createPusher(): Pusher =
    instance<CookieJar>().let { cookieJar ->
        val server = instance<CabinetContracts.Server>()
        // Exhaustive over Server: adding a server value requires its own auth URL here and a host
        // below.
        var url: HttpUrl = when (server) {
            CabinetContracts.Server.PROD -> HttpUrl.Builder()
                .scheme("https")
                .host("app-prod.example")
                .addPathSegments("api/broadcasting/auth")
                .build()
            CabinetContracts.Server.DEV -> HttpUrl.Builder()
                .scheme("https")
                .host("app-dev.example")
                .addPathSegments("api/broadcasting/auth")
                .build()
        }
        // Cookies are read once here, so the header keeps whatever session existed when this
        // singleton was built; the cast throws if the bound CookieJar is another type.
        val cookies =
            (cookieJar as SharedPreferencesCookieJar).loadForRequest(url)
                .joinToString("; ") { "${it.name}=${it.value}" }
        val channelAuthorizer = HttpChannelAuthorizer(url.toString()).apply {
            setHeaders(mapOf("cookie" to cookies))
        }
        // PusherOptions with custom HttpChannelAuthorizer
        val options = PusherOptions().setCluster(
            when (server) {
                CabinetContracts.Server.PROD,
                CabinetContracts.Server.DEV -> "mt1"
            }
        )
            .setWssPort(443)
            .setHost(
                when (server) {
                    CabinetContracts.Server.PROD -> "app-prod.example"
                    CabinetContracts.Server.DEV -> "app-dev.example"
                }
            )
            .setChannelAuthorizer(channelAuthorizer)
            .setUseTLS(true)
            .setMaxReconnectionAttempts(Integer.MAX_VALUE)
            .setMaxReconnectGapInSeconds(5)
        // The options keep reconnecting up to Integer.MAX_VALUE times, at most 5 seconds apart.
        Pusher("YOUR_PUSHER_APP_KEY", options)
    }
