/*
 * Registers this device: when subscribed, it reads the device id, wraps it in Device and adds it
 * through DeviceRepository.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.deviceNotification.Device
import com.evtera.application.cabinet.domain.repository.DeviceRepository
import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SubscribeInteractor constructor(
    private val deviceIdService: DeviceIdService,
    private val deviceRepository: DeviceRepository
) : Interactor<Unit, Completable> {

    override fun execute(argument: Unit): Completable {
        // Any failure reading the id is replaced by DeviceIdNotFound, so subscribers see that type
        // and the original exception is dropped.
        return deviceIdService.deviceId
            .onErrorResumeWith(
                Single.error(DeviceIdNotFound("Device id not found"))
            )
            .flatMapCompletable {
                deviceRepository.add(Device(it))
            }
    }

    class DeviceIdNotFound(message: String) : Exception(message)
}
