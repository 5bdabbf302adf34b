/*
 * Builds a new OutsourcerMode from the fragment's context on each call. requireContext throws if
 * the fragment is not attached.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.workspace.OutsourcerMode

internal class OutsourcerModeFactory(private val fragment: DocumentsFragment) : Function0<OutsourcerMode> {
  override fun invoke(): OutsourcerMode {
    return OutsourcerMode(fragment.requireContext())
  }
}
