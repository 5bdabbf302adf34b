/*
 * Wraps a DocumentsFragment so that its DocumentsNavigationLayout composable can be called through
 * this object's invoke operator.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composable

internal class DocumentsNavigationContent(
    private val fragment: DocumentsFragment
) {

    @Composable
    operator fun invoke() {
        fragment.DocumentsNavigationLayout()
    }
}
