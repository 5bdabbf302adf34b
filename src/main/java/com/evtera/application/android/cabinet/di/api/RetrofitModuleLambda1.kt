/*
 * Builds a Retrofit for the requested base url. On each call it fetches the untagged OkHttpClient
 * and the shared Json from the container and passes them, with the url, to
 * RetrofitModule.createRetrofit.
 */
package com.evtera.application.android.cabinet.di.api

import org.kodein.type.generic
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.kodein.di.bindings.BindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import retrofit2.Retrofit

/** Factory creating a [Retrofit] for the given url with the default [OkHttpClient]. */
@Suppress("UNCHECKED_CAST")
class RetrofitModuleLambda1 : (BindingDI<*>, HttpUrl) -> Retrofit {
	override fun invoke(aware: BindingDI<*>, url: HttpUrl): Retrofit =
		RetrofitModule.createRetrofit(
			aware.directDI.Instance(generic<OkHttpClient>(), null),
			url,
			aware.directDI.Instance(generic<Json>(), null))
}
