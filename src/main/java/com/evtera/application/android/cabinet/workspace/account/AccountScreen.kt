/*
 * Declares what the account presenter calls on its view and the event streams it subscribes to,
 * plus outsourcerMode, whose currentUserType the presenter sets.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser

import io.reactivex.rxjava3.core.Observable

interface AccountScreen : ContentLoadingScreen {

    fun displayEnableBiometrics(enable: Boolean)

    fun displayUserInfo(organizationUser: OrganizationUser, isEditable: Boolean)
    fun displayLogout()

    val setEnableBiometrics: Observable<Boolean>
    val logoutClicks: Observable<Unit>
    /**
     * No emission is needed for the first load, because the presenter starts this stream with an
     * item itself.
     */
    val refreshAction: Observable<Unit>

    val updateUserInfo: Observable<NewUserInfo>

    val outsourcerMode: OutsourcerMode
}
