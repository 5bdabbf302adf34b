/*
 * Another Kodein type reference that captures the OkHttpClient type.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.OkHttpClient
import org.kodein.type.TypeReference

class OkHttpClientBindTypeToken : TypeReference<OkHttpClient>()
