/*
 * Another Kodein type reference that captures the OkHttp CookieJar type.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.CookieJar
import org.kodein.type.TypeReference

class CookieJarInstanceTypeToken : TypeReference<CookieJar>()
