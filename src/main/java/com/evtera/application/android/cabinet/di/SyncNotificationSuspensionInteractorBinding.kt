/*
 * Creates a SyncNotificationSuspensionInteractor on each call by casting the argument to DirectDI
 * and injecting the untagged NotificationSuspensionRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.application.cabinet.domain.useCase.debt.SyncNotificationSuspensionInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class SyncNotificationSuspensionInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // A null argument or any other type fails here with ClassCastException.
                        di as DirectDI
return SyncNotificationSuspensionInteractor(di.directDI.Instance(tag = null, type = generic<NotificationSuspensionRepository>()))
                    }
    }
