/*
 * Captures Retrofit as a Kodein type token through its superclass's generic argument.
 */
package com.evtera.application.android.cabinet.di.api

import org.kodein.type.TypeReference
import retrofit2.Retrofit

class RetrofitModuleBindRetrofit2 : TypeReference<Retrofit>()
