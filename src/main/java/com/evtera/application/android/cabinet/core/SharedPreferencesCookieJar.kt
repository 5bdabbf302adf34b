package com.evtera.application.android.cabinet.core

import android.content.Context
import com.evtera.library.commons.nullIfEmpty
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SharedPreferencesCookieJar(
    context: Context
) : CookieJar {

    /**
     * Настройки для хранения кук
     */
    internal val preferences = context.getSharedPreferences("cookiejar", Context.MODE_PRIVATE)

    private val gson = Gson()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        synchronized(SharedPreferencesCookieJar::class.java) {
            // A response's cookies replace the stored ones of the same name, domain and path; the
            // host's other stored cookies stay.
            val result = ArrayList(loadForRequest(url).filter { old ->
                cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
            } + cookies)
            val json = gson.toJson(result)
            // Cookies are keyed by host only.
            preferences.edit().putString(url.host, json).apply()
        }
    }

    /**
     * Reads and writes lock on the class object, so every instance of this jar shares one lock.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(SharedPreferencesCookieJar::class.java) {
        val listType = object : TypeToken<ArrayList<Cookie>>() {}.type

        // A missing key or an empty string both give an empty list instead of reaching Gson.
        preferences.getString(url.host, "")?.nullIfEmpty()?.let { json ->
            gson.fromJson<List<Cookie>>(json, listType) ?: emptyList()
        } ?: emptyList()
    }

}
