/*
 * Disposable-effect body that pushes the current Boolean value to the fragment's bottom-bar
 * subject, if that subject exists. It returns a BottomBarContainerDisposable bound to the
 * fragment, which runs when the effect leaves or restarts.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class NeedHideBottomBarEffect(private val fragment: DocumentsFragment, private val state: MutableState<Boolean>) : Function1<DisposableEffectScope, DisposableEffectResult> {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    fragment.needHideBottomBarContainerSubject?.onNext(state.value)
    return BottomBarContainerDisposable(fragment)
  }
}
