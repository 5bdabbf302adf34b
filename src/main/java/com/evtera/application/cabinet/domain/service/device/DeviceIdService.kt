/*
 * Provides the device id as a Single and lets callers invalidate it.
 */
package com.evtera.application.cabinet.domain.service.device

import io.reactivex.rxjava3.core.Single

interface DeviceIdService {
    val deviceId: Single<String>
    fun invalidate()
}
