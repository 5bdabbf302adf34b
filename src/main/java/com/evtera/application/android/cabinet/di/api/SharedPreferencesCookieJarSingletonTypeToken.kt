/*
 * Captures the concrete SharedPreferencesCookieJar type, rather than the CookieJar interface, as a
 * Kodein type reference.
 */
package com.evtera.application.android.cabinet.di.api

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import org.kodein.type.TypeReference

class SharedPreferencesCookieJarSingletonTypeToken : TypeReference<SharedPreferencesCookieJar>()
