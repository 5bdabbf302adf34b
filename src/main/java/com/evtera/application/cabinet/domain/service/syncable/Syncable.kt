/*
 * Lets a component sync for a non-null argument, reported through a Completable.
 */
package com.evtera.application.cabinet.domain.service.syncable

import io.reactivex.rxjava3.core.Completable

interface Syncable<Argument : Any> {
    fun sync(argument: Argument): Completable
}
