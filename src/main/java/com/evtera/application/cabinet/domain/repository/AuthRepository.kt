package com.evtera.application.cabinet.domain.repository

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**
 * Each method returns a deferred source; nothing runs until subscription.
 */
interface AuthRepository {

    /**
     * The PIN is an Int, so leading zeros are lost: "0123" and "123" both arrive as 123.
     */
    fun checkPinCode(pinCode: Int): SingleFromCallable<Boolean>
    fun resetCounter(): CompletableFromAction
    fun createPinCode(pinCode: Int): CompletableFromAction

    fun getCounter(): SingleFromCallable<Int>

    fun hasPinCode(): SingleFromCallable<Boolean>

    fun setEnableBiometrics(enabled: Boolean): CompletableFromAction

    fun getEnableBiometrics(): SingleFromCallable<Boolean>

}
