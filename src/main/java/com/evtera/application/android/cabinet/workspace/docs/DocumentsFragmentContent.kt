/*
 * Wraps the fragment's documents navigation layout in the app theme with the gray background
 * color, forming the fragment's Compose content.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor

@Composable
internal fun DocumentsFragmentContent(fragment: DocumentsFragment) {
    AppTheme(backgroundGrayColor) {
        fragment.DocumentsNavigationLayout()
    }
}
