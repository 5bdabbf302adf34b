/*
 * Captures the Boolean type as a Kodein type reference.
 */
package com.evtera.application.android.cabinet.di.api

import org.kodein.type.TypeReference

class SimpleIsDebugInstanceTypeToken : TypeReference<Boolean>()
