/*
 * On effect disposal, emits false to the fragment's bottom-bar-hide subject, if that subject
 * exists.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.DisposableEffectResult

internal class BottomBarContainerDisposable(
    private val fragment: DocumentsFragment
) : DisposableEffectResult {
    override fun dispose() {
        fragment.needHideBottomBarContainerSubject?.onNext(false)
    }
}
