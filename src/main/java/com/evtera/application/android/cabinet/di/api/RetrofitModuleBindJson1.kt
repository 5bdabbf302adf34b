/*
 * Captures Json as a Kodein type token through its superclass's generic argument.
 */
package com.evtera.application.android.cabinet.di.api

import kotlinx.serialization.json.Json
import org.kodein.type.TypeReference

class RetrofitModuleBindJson1 : TypeReference<Json>()
