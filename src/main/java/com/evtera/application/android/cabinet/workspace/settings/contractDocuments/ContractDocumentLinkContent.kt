/*
 * Shows the service rules link, labelled with the localized rules string, and sends its clicks to
 * a browse handler built from the activity.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.evtera.cabinet1c.R

internal class ContractDocumentLinkContent(private val context: Activity) {
    @Composable
    operator fun invoke() {
        ContractDocumentLinkLayout(
            DocumentsItem.Link(
                stringResource(R.string.contract_service_rules)
            ),
            remember(context) { BrowseLinkHandler(context) }
        )
    }
}
