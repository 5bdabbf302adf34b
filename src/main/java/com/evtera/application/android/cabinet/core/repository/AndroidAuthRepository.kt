/*
 * Keeps the PIN, a count of remaining PIN tries and a biometrics flag in one private
 * SharedPreferences file. Every read and write is wrapped in a deferred Rx Single or Completable,
 * so nothing touches the file until the caller subscribes.
 */
package com.evtera.application.android.cabinet.core.repository

import android.content.Context
import android.content.SharedPreferences
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AndroidAuthRepository(
    context: Context
) : AuthRepository, Clearable {
    private val pinSharedPreferences: SharedPreferences =
        context.getSharedPreferences(PIN_CODE_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * On every construction a pin code version of 0 is written on the io scheduler without waiting
     * for it. The subscription is not kept, so this write cannot be cancelled.
     */
    init {
        Completable.fromAction {
            pinSharedPreferences
                .edit()
                .putInt(PIN_CODE_VERSION, 0)
                .apply()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Removes every key in this file, including the pin, counter and biometrics flag. Afterwards
     * hasPinCode reports false and getCounter falls back to 8.
     */
    override fun clear() {
        pinSharedPreferences.edit().clear().apply()
    }

    override fun createPinCode(pinCode: Int): Completable = Completable.fromAction {
        pinSharedPreferences
            .edit()
            .putInt(PIN_CODE, pinCode)
            .apply()
    }

    // A correct pin restores the tries counter, a wrong one decrements it
    override fun checkPinCode(pinCode: Int): Single<Boolean> = Single.fromCallable {
        // Example: with the counter at 8, a wrong pin stores 7 and a later correct one stores 8
        // again. A counter that was never written reads as 8.
        val isEquals = pinSharedPreferences.getInt(PIN_CODE, 0) == pinCode
        val counter = pinSharedPreferences.getInt(PIN_CODE_COUNTER, PIN_CODE_MAX_TRIES)
        pinSharedPreferences.edit().putInt(
            PIN_CODE_COUNTER,
            if (isEquals) PIN_CODE_MAX_TRIES else counter - 1,
        )
            .apply()

        isEquals
    }

    override fun hasPinCode(): Single<Boolean> = Single.fromCallable {
        // Checks only that the key exists, so any stored pin counts, zero included.
        pinSharedPreferences.contains(PIN_CODE)
    }

    override fun getCounter(): Single<Int> = Single.fromCallable {
        pinSharedPreferences.getInt(PIN_CODE_COUNTER, PIN_CODE_MAX_TRIES)
    }

    override fun resetCounter(): Completable = Completable.fromAction {
        pinSharedPreferences.edit().putInt(PIN_CODE_COUNTER, PIN_CODE_MAX_TRIES).apply()
    }

    override fun getEnableBiometrics(): Single<Boolean> = Single.fromCallable {
        pinSharedPreferences.getBoolean(PIN_CODE_ENABLE_BIOMETRICS, false)
    }

    override fun setEnableBiometrics(enabled: Boolean): Completable = Completable.fromAction {
        pinSharedPreferences.edit().putBoolean(PIN_CODE_ENABLE_BIOMETRICS, enabled).apply()
    }

    companion object {
        private const val PIN_CODE_VERSION = "pinCodeVersion"
        private const val PIN_CODE = "pinCode"
        private const val PIN_CODE_PREFERENCE = "PIN_CODE"
        private const val PIN_CODE_COUNTER = "pinCodeCounter"
        private const val PIN_CODE_MAX_TRIES = 8
        private const val PIN_CODE_ENABLE_BIOMETRICS = "enableBiometrics"
    }
}
