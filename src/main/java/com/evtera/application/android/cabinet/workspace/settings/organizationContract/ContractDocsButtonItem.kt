package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ContractDocsButtonItem(
    private val context: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click opens ECBOAPIs.docsUrl through openInAppWebBrowser. Nothing is opened until
        // the button is tapped.
        DocsButtonLayout(
            onDocsButtonClick = { context.openInAppWebBrowser(ECBOAPIs.docsUrl) }
        )
    }
}
