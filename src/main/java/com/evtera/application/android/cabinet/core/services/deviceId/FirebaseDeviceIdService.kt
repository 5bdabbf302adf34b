package com.evtera.application.android.cabinet.core.services.deviceId

import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.rxjava3.core.Single

class FirebaseDeviceIdService : DeviceIdService {
    override val deviceId: Single<String>

    init {
        // The token request starts as soon as the service is created; subscribers only wait for it.
        val instance = FirebaseMessaging.getInstance()
        val tokenTask = instance.token
        // Every subscription awaits the same task, so the token is requested once. Tasks.await
        // blocks and must not run on the main thread.
        deviceId = Single.fromCallable {
            Tasks.await(tokenTask)
        }
    }

    /**
     * deviceId keeps the task created in init, so this call does not change what it emits.
     */
    override fun invalidate() {
        FirebaseInstallations.getInstance().delete()
        FirebaseMessaging.getInstance().deleteToken()
    }
}
