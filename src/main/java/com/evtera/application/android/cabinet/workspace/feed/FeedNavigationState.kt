/*
 * Keeps feed navigation data in Compose snapshot state, so composables that read either property
 * recompose whenever it is reassigned.
 */
package com.evtera.application.android.cabinet.workspace.feed

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Общее состояние для навигации ленты
 */
class FeedNavigationState {
    var navigationInitState: FeedFragment.OpenScreenArgument? by mutableStateOf(null)

    var shareUris: List<Uri> by mutableStateOf(emptyList())
}
