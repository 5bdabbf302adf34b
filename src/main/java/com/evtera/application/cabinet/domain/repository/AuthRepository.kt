/*
 * Contract for pin-code and biometrics state: checking, creating and detecting a pin, reading or
 * resetting a counter, and toggling biometrics, each as a one-shot Rx result.
 */
package com.evtera.application.cabinet.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AuthRepository {

    fun checkPinCode(pinCode: Int): Single<Boolean>
    fun resetCounter(): Completable
    fun createPinCode(pinCode: Int): Completable

    fun getCounter(): Single<Int>

    fun hasPinCode(): Single<Boolean>

    fun setEnableBiometrics(enabled: Boolean): Completable

    fun getEnableBiometrics(): Single<Boolean>

}
