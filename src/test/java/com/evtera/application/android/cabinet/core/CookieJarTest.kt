/*
 * Checks SharedPreferencesCookieJar. Cookies saved by one instance are read by a new instance on
 * the same context, and they stay with the host that set them. A later response for a host merges
 * with that host's cookies by name instead of replacing them.
 */
package com.evtera.application.android.cabinet.core

import org.robolectric.RuntimeEnvironment
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieJarTest {

    @Test
    fun cookiesAreKeptPerHostAndOutliveTheJar() {
        val context = RuntimeEnvironment.getApplication()
        val a = "https://a.example/api/".toHttpUrl()
        val b = "https://b.example/api/".toHttpUrl()

        // Saved through a jar that is dropped at once, so the read below can only come from the
        // shared preferences.
        SharedPreferencesCookieJar(context).saveFromResponse(a, listOf(Cookie.parse(a, "session=1")!!))

        val jar = SharedPreferencesCookieJar(context)
        // A path under the same host gets the cookie, and the other host gets none.
        assertEquals(listOf("session=1"), jar.loadForRequest(a.resolve("login")!!).map { "${it.name}=${it.value}" })
        assertEquals(emptyList<Cookie>(), jar.loadForRequest(b))
    }

    @Test
    fun aResponseSettingOneCookieKeepsTheHostsOthers() {
        val jar = SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())
        val a = "https://a.example/api/".toHttpUrl()
        jar.saveFromResponse(a, listOf(Cookie.parse(a, "session=1")!!, Cookie.parse(a, "XSRF-TOKEN=x")!!))
        // This response carries only XSRF-TOKEN. session stays, and the token takes the new value
        // in its old position.
        jar.saveFromResponse(a, listOf(Cookie.parse(a, "XSRF-TOKEN=y")!!))

        assertEquals(listOf("session=1", "XSRF-TOKEN=y"), jar.loadForRequest(a).map { "${it.name}=${it.value}" })
    }
}
