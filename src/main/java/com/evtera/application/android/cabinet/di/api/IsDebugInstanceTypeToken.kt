package com.evtera.application.android.cabinet.di.api

import org.kodein.type.TypeReference

/**
 * Captures Boolean. A bare Boolean key is ambiguous, so the IS_DEBUG tag is required.
 */
class IsDebugInstanceTypeToken : TypeReference<Boolean>()
