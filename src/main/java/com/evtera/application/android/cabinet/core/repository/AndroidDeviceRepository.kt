/*
 * Registers and unregisters a device by passing its value to the authentication API's subscribe
 * and unsubscribe calls.
 */
package com.evtera.application.android.cabinet.core.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.cabinet.domain.model.core.deviceNotification.Device
import com.evtera.application.cabinet.domain.repository.DeviceRepository
import io.reactivex.rxjava3.core.Completable

@StabilityInferred(parameters = 0)
class AndroidDeviceRepository(
    private val authenticationNewApi: AuthenticationNewApi,
) : DeviceRepository {

    /**
     * The API's Completable is returned as is, so its completion and errors pass through
     * unchanged.
     */
    override fun add(device: Device): Completable {
        return authenticationNewApi.subscribe(device.value)
    }

    override fun remove(device: Device): Completable {
        return authenticationNewApi.unsubscribe(device.value)
    }
}
