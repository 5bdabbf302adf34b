/*
 * Contract for the notification settings view: event streams the presenter consumes and callbacks
 * the presenter invokes.
 */
package com.evtera.application.android.cabinet.workspace.account.notifications

import com.evtera.application.cabinet.domain.model.core.user.PushType
import com.evtera.application.cabinet.domain.model.core.user.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Pair

interface SettingsNotificationsScreen {

    /**
     * Each emission triggers a fresh user load.
     */
    val syncUser: PublishSubject<Unit>

    val changeSwitch: Observable<Pair<PushType, Boolean>>

    /**
     * Receives the pair whose save failed.
     */
    fun cancelSwitch(pair: Pair<PushType, Boolean>)

    fun displayLoading()

    fun displayContent(data: User)

    fun hideLoading()
}
