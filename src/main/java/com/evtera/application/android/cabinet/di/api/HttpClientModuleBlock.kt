/*
 * Registers one shared cookie jar and two OkHttp clients in a Kodein builder. Both clients resolve
 * the same CookieJar singleton, so cookies stored through one are sent by the other. Both use
 * 10-minute timeouts and HTTP/1.1 only. Only the untagged client adds the CSRF interceptor, and
 * each client adds logging only when the debug flag is true.
 */
package com.evtera.application.android.cabinet.di.api

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.di.GlobalConstantTag
import com.evtera.application.android.cabinet.di.InterceptorsModule
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Because it is a function of DI.Builder, an instance can be invoked on a builder to apply these
 * bindings.
 */
class HttpClientModuleBlock : (DI.Builder) -> Unit {

    @Suppress("LongMethod")
    override fun invoke(builder: DI.Builder): Unit = with(builder) {
        // A singleton, so that both clients read and write one cookie store. Its constructor
        // argument is resolved from the container.
        bind<CookieJar>() with singleton {
            SharedPreferencesCookieJar(instance())
        }

        /**
         * Client has Cookie jar storage
         */
        bindSingleton<OkHttpClient> {
            val cookieJar = instance<CookieJar>()

            // Connect, write, read and whole-call limits are all 10 minutes. The call timeout
            // bounds the entire exchange, so a slow response fails after 10 minutes in total, even
            // while reads keep progressing.
            OkHttpClient.Builder()
                .connectTimeout(
                    timeout = 10L,
                    unit = TimeUnit.MINUTES,
                )
                .writeTimeout(
                    timeout = 10L,
                    unit = TimeUnit.MINUTES,
                )
                .readTimeout(
                    timeout = 10L,
                    unit = TimeUnit.MINUTES,
                )
                .callTimeout(
                    timeout = 10L,
                    unit = TimeUnit.MINUTES,
                )
                .cookieJar(cookieJar)
                .protocols(listOf(Protocol.HTTP_1_1))
                .apply {
                    // This interceptor is added first, so it runs before logging, and the logger
                    // sees the request as the CSRF interceptor passes it on.
                    addInterceptor(
                        interceptor = instance(tag = InterceptorsModule.InterceptorType.CSRF_TOKEN),
                    )
                    // IS_DEBUG must resolve to a Boolean here. When it is false, no logging
                    // interceptor is resolved.
                    if (instance(tag = GlobalConstantTag.IS_DEBUG)) {
                        addInterceptor(
                            interceptor = instance(
                                tag = InterceptorsModule.InterceptorType.IHSANBAL_INTERCEPTOR_LOGGING
                            ),
                        )
                    }
                }
                .build()
        }

        // This client has the same settings and cookie jar as the default client but no CSRF
        // interceptor. Callers select it by the INTERCEPTOR tag.
        bind<OkHttpClient>(tag = HttpClientModule.HttpClientType.INTERCEPTOR) {
            singleton {
                val cookieJar = instance<CookieJar>()

                OkHttpClient.Builder()
                    .connectTimeout(
                        timeout = 10L,
                        unit = TimeUnit.MINUTES,
                    )
                    .writeTimeout(
                        timeout = 10L,
                        unit = TimeUnit.MINUTES,
                    )
                    .readTimeout(
                        timeout = 10L,
                        unit = TimeUnit.MINUTES,
                    )
                    .callTimeout(
                        timeout = 10L,
                        unit = TimeUnit.MINUTES,
                    )
                    .cookieJar(cookieJar)
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .apply {
                        if (instance(tag = GlobalConstantTag.IS_DEBUG)) {
                            addInterceptor(
                                interceptor = instance(tag = InterceptorsModule.InterceptorType.IHSANBAL_INTERCEPTOR_LOGGING),
                            )
                        }
                    }
                    .build()
            }
        }
    }
}
