package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.cabinet.domain.model.core.organization.Organization

// The deposit sum of the invoice (the contract's margin), empty while the contract has none
@Suppress("UNUSED_PARAMETER")
internal fun invoiceDescriptionState(organization: Organization, model: ContractActivityViewModel): State<String> =
    derivedStateOf { organization.contract.margin?.let(PriceUtils::formatFraction).orEmpty() }
