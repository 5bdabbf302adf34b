/*
 * Unsubscribes the device in three ordered steps: read the device id, remove the matching Device
 * through the repository, then invalidate the id. Each step starts only after the one before it
 * succeeds, so a failed read or removal ends the chain before invalidate is called.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.deviceNotification.Device
import com.evtera.application.cabinet.domain.repository.DeviceRepository
import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UnsubscribeInteractor(
    private val deviceIdService: DeviceIdService,
    private val deviceRepository: DeviceRepository
) : Interactor<Unit, Completable> {

    /**
     * Any error while reading the id is replaced by DeviceIdNotFound, so callers see that type
     * rather than the service's own error.
     */
    override fun execute(argument: Unit): Completable = deviceIdService.deviceId
        .onErrorResumeWith(Single.error(DeviceIdNotFound("Device id not found")))
        .flatMapCompletable { deviceId ->
            deviceRepository.remove(Device(deviceId))
        }
        .andThen(Completable.fromAction { deviceIdService.invalidate() })


    /**
     * Emitted by execute when the device id cannot be read.
     */
    class DeviceIdNotFound(message: String) : Exception(message)

}
