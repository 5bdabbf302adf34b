/*
 * Captures the OkHttp CookieJar type as a Kodein type reference.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.CookieJar
import org.kodein.type.TypeReference

class CookieJarBindTypeToken : TypeReference<CookieJar>()
