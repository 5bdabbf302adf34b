// Stands in for LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor): Builder, Level.BASIC and the interceptor it builds.
package com.ihsanbal.logging

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/** How much of each call is logged. */
enum class Level {
    /** The request line, and the response's code, URL and time taken. */
    BASIC
}

/** Logs each call through android.util.Log at the builder's priority. */
class LoggingInterceptor private constructor(
    private val level: Level,
    private val priority: Int,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.BASIC) Log.println(priority, tag, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        if (level == Level.BASIC) {
            Log.println(priority, tag, "<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms)")
        }
        return response
    }

    private companion object {
        const val tag = "LoggingI"
    }

    class Builder {
        private var level = Level.BASIC
        private var priority = Log.INFO

        fun setLevel(level: Level): Builder = apply { this.level = level }

        /** The android.util.Log priority the lines are written at. */
        fun log(priority: Int): Builder = apply { this.priority = priority }

        fun build(): LoggingInterceptor = LoggingInterceptor(level, priority)
    }
}
