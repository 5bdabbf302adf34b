/*
 * Holds two publish subjects that serve as signals to refresh chats and organizations; each emits
 * Unit, and subscribers receive only signals sent after they subscribe.
 */
package com.evtera.application.android.cabinet.core.services

import com.evtera.application.cabinet.domain.service.LocalNotificationService
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.PublishSubject

class ManagedNotificationService : LocalNotificationService {
    override val updateChatSubject: PublishSubject<Unit> = PublishSubject.create()

    // Hidden views of the subjects are created but not kept
    init {
        ObservableHide(updateChatSubject)
    }

    override val updateOrganizationsSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        ObservableHide(updateOrganizationsSubject)
    }
}
