/*
 * Starts password restore for a name, completing or failing once.
 */
package com.evtera.application.cabinet.domain.service

import io.reactivex.rxjava3.core.Completable

interface RestorePasswordService {
    infix fun restorePassword(name: String): Completable
}
