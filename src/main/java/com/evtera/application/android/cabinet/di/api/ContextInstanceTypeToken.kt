/*
 * Captures the Android Context type as a Kodein type reference.
 */
package com.evtera.application.android.cabinet.di.api

import android.content.Context
import org.kodein.type.TypeReference

class ContextInstanceTypeToken : TypeReference<Context>()
