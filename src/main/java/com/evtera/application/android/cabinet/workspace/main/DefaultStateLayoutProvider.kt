/*
 * Reads the fragment's default-state layout on each call, returning null whenever the fragment
 * currently holds no layout.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.core.views.DefaultStateWithButtonLayout

class DefaultStateLayoutProvider(private val fragment: WorkspaceMainFragment) : () -> DefaultStateWithButtonLayout? {

    override fun invoke() = fragment.workspaceMainLayout?.defaultStateLayout

}
