package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.SnackbarHostState

/**
 * Отображает всплывающее сообщение об ошибке.
 *
 * Использует [SnackbarHostState] для показа текста ошибки, который автоматически исчезает через заданное время или после закрытия.
 *
 * Функция вызывается в корутине и приостанавливает её до закрытия сообщения.
 *
 * @param snackbarHostState состояние для управления показом сообщения.
 * @param errorMessage текст сообщения об ошибке для отображения на снекбаре.
 */

suspend fun showErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    errorMessage: String
) {
    // No action label is passed and the default short duration applies; the call waits behind any
    // snackbar already showing, and its result is ignored.
    snackbarHostState.showSnackbar(
        message = errorMessage
    )
}
