/*
 * Setter callback that stores the given position string in the account activity's
 * editUserPosition, overwriting any earlier value.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.android.cabinet.workspace.account.AccountActivity

class EditUserPositionSetter(private val activity: AccountActivity) : (String) -> Unit {
    override fun invoke(position: String) {
        activity.editUserPosition = position
    }
}
