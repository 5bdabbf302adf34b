/*
 * Contract to register or unregister a device; both calls only complete or fail.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.deviceNotification.Device
import io.reactivex.rxjava3.core.Completable

interface DeviceRepository {
    fun add(device: Device): Completable

    fun remove(device: Device): Completable
}
