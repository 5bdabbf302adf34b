/*
 * Turns a documents tab into its localized title: the when maps each DocumentsTabs value to a
 * string resource id, and stringResource reads that id from the current composition's resources.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.cabinet1c.R

object DocumentsTabTitle {
    @Composable
    operator fun invoke(tabs: DocumentsFragment.DocumentsTabs): String {
        @StringRes val resId = when (tabs) {
            DocumentsFragment.DocumentsTabs.ClosingDocuments -> R.string.docs_closing_docs
            DocumentsFragment.DocumentsTabs.Statements -> R.string.docs_statements
        }

        return stringResource(resId)
    }
}
