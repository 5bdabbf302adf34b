package com.evtera.application.cabinet.domain.repository.account

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account


interface AccountRepository {

    /**
     * A Maybe that switches to a Single when empty. It always yields a value or an error and never
     * completes empty.
     */
    val require: Single<Account>

    fun put(account: Account): Completable

    /**
     * Subscribes on its own scheduler, not on the caller's thread.
     */
    fun remove(): Single<Boolean>
}
