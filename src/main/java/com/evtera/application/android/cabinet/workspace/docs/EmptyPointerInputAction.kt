/*
 * Pointer-input handler that returns at once and handles no gestures.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.ui.input.pointer.PointerInputScope

internal object EmptyPointerInputAction : suspend PointerInputScope.() -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = Unit
}
