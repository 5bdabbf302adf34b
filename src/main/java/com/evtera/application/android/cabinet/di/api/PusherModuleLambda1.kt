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
        // The auth endpoint lies under the server's API address, and the socket on its host.
        var url: HttpUrl = server.api.newBuilder()
            .addPathSegments("broadcasting/auth")
            .build()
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
            // A plain socket (an http API address) listens on the port the "cabinet.pusher.port"
            // property names, else on the API's port.
            .setWsPort(System.getProperty("cabinet.pusher.port")?.toIntOrNull() ?: url.port)
            .setHost(url.host)
            .setChannelAuthorizer(channelAuthorizer)
            .setUseTLS(url.isHttps)
            .setMaxReconnectionAttempts(Integer.MAX_VALUE)
            .setMaxReconnectGapInSeconds(5)
        // The options keep reconnecting up to Integer.MAX_VALUE times, at most 5 seconds apart.
        Pusher("YOUR_PUSHER_APP_KEY", options)
    }
