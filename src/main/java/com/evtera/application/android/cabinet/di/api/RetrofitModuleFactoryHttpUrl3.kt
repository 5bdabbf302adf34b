/*
 * Captures HttpUrl as a Kodein type token through its superclass's generic argument.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.HttpUrl
import org.kodein.type.TypeReference

class RetrofitModuleFactoryHttpUrl3 : TypeReference<HttpUrl>()
