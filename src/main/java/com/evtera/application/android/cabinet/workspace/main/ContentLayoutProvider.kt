/*
 * Looks up the fragment's scrollable content view on each call, returning null while the fragment
 * has no layout.
 */
package com.evtera.application.android.cabinet.workspace.main

import androidx.core.widget.NestedScrollView

class ContentLayoutProvider(private val fragment: WorkspaceMainFragment) : () -> NestedScrollView? {

    override fun invoke() = fragment.workspaceMainLayout?.contentLayout

}
