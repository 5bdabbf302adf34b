/*
 * Holds the create-account screen's Compose-observable state. This covers the two password inputs,
 * their error texts and the status flags. Each property is backed by mutableStateOf, so writes
 * from the action classes cause recomposition.
 */
package com.evtera.application.android.cabinet.createAccount

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose

@Stable
class CreateAccountActivityState {
    val loading = LoadingStatableCompose()

    var passwordFirstField by mutableStateOf("")
    var passwordSecondField by mutableStateOf("")

    /**
     * Null means no error is shown. CreateAccountPasswordAction sets these values and
     * ClearPasswordErrorsAction resets them.
     */
    var passwordFirstError: String? by mutableStateOf(null)
    var passwordSecondError: String? by mutableStateOf(null)
    var passwordCreated by mutableStateOf(false)
    var isReady by mutableStateOf(false)
}
