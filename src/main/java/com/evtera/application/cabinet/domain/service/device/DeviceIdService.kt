package com.evtera.application.cabinet.domain.service.device

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

/**
 * A fromCallable Single runs its callable again for every subscriber.
 */
interface DeviceIdService {
    fun getDeviceId(): SingleFromCallable<*>
    fun invalidate()
}
