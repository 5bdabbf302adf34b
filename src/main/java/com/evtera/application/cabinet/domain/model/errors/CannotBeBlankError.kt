/*
 * Exception with no message or cause; only its type tells callers what failed.
 */
package com.evtera.application.cabinet.domain.model.errors

class CannotBeBlankError: Exception()
