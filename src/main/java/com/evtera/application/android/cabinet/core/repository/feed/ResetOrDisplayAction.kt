package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.workspace.settings.changePassword.ChangePasswordScreen
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Action

// Shared action: clears the repository's sending feed act id, or reports a successful password change
internal class ResetOrDisplayAction(
    private val target: Any
): Action {
    override fun run() {
        when(target) {
            is AndroidFeedChatRepository -> target.sendingFeedActId.onNext(Optional())
            else -> (target as ChangePasswordScreen).displaySuccessChanged()
        }
    }
}
