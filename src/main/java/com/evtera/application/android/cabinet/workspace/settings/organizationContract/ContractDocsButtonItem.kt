package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsActivity
import org.jetbrains.anko.startActivity

class ContractDocsButtonItem(
    private val context: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click opens the contract documents screen. Nothing is opened until the button is
        // tapped.
        DocsButtonLayout(
            onClick = { context.startActivity<ContractDocumentsActivity>() }
        )
    }
}
