/*
 * Captures RestorePasswordViewModel as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import org.kodein.type.TypeReference

internal class ErrorRendererTypeReference: TypeReference<RestorePasswordViewModel>()
