/*
 * Adds one contract service rules group header to whichever lazy list applies this builder.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.evtera.cabinet1c.R

val contractServiceRulesItem: LazyListScope.() -> Unit = {
    item { ContractDocumentGroupLayout(DocumentsItem.Group(name = stringResource(R.string.contract_service_rules))) }
}
