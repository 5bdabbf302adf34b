package com.evtera.application.cabinet.domain.service

import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable

import java.net.URI

/**
 * All three fields are nullable; the source Single is subscribed only after the delaying
 * Completable completes.
 */
interface UpdateUserOrganizationService {
    fun updateOrganizationUserInfo(imageUrl: URI?, firstName: String?, lastName: String?) : SingleDelayWithCompletable<*>
}
