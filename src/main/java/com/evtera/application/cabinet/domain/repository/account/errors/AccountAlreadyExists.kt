/*
 * Marker exception with no message or cause, recognised only by its type.
 */
package com.evtera.application.cabinet.domain.repository.account.errors

class AccountAlreadyExists : Exception()
