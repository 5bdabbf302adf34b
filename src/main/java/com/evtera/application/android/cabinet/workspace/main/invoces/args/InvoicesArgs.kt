/*
 * These are the parameters for one invoice fetch, passed as the two arguments of the repository's
 * get call.
 */
package com.evtera.application.android.cabinet.workspace.main.invoces.args

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class InvoicesArgs(
        val organizationId: OrganizationId,
        val invoiceType: AccountingInvoiceType
)
