/*
 * Builds an UpdateNotificationSuspensionInteractor on each call, passing it the
 * NotificationSuspensionRepository resolved from the DirectDI without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.application.cabinet.domain.useCase.debt.UpdateNotificationSuspensionInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UpdateNotificationSuspensionInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// If that binding is missing, Kodein throws rather than passing a null repository.
return UpdateNotificationSuspensionInteractor(di.directDI.Instance(tag = null, type = generic<NotificationSuspensionRepository>()))
                    }
    }
