/*
 * Works like the untagged factory but uses the OkHttpClient bound under HttpClientModule's
 * INTERCEPTOR tag. It backs the INTERCEPTOR-tagged Retrofit binding.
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

/** Factory creating a [Retrofit] for the given url with the interceptor [OkHttpClient]. */
@Suppress("UNCHECKED_CAST")
class RetrofitModuleLambda2 : (BindingDI<*>, HttpUrl) -> Retrofit {
	/**
	 * Both lookups run again on every call, so each Retrofit uses what the bindings give at that
	 * moment.
	 */
	override fun invoke(aware: BindingDI<*>, url: HttpUrl): Retrofit =
		RetrofitModule.createRetrofit(
			aware.directDI.Instance(generic<OkHttpClient>(), HttpClientModule.HttpClientType.INTERCEPTOR),
			url,
			aware.directDI.Instance(generic<Json>(), null))
}
