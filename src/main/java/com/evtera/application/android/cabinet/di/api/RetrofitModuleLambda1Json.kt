package com.evtera.application.android.cabinet.di.api

import kotlinx.serialization.json.Json
import org.kodein.type.TypeReference

/**
 * Type token RetrofitModuleLambda2 uses to resolve the shared Json.
 */
class RetrofitModuleLambda1Json : TypeReference<Json>()
