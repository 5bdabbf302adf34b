package com.evtera.application.android.cabinet.core.services.deviceId

import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Single

class FirebaseDeviceIdService : DeviceIdService {
    override val deviceId: Single<String>

    init {
        val instance = FirebaseMessaging.getInstance()
        // Every subscription asks for the current token, so one taken after invalidate is the new
        // one. Tasks.await blocks and must not run on the main thread.
        deviceId = Single.fromCallable {
            Tasks.await(instance.token)
        }
    }

    /**
     * Deletes the token; deviceId subscribed afterwards gets a new one.
     */
    override fun invalidate() {
        FirebaseInstallations.getInstance().delete()
        FirebaseMessaging.getInstance().deleteToken()
    }
}
