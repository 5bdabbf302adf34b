/*
 * Merges three reactive values into one ContractEditFragment.Fields. Its RxJava Function3 shape
 * lets it serve as the combining function of a three-source operator.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

import io.reactivex.rxjava3.functions.Function3

import java.util.Date

object ContractEditFieldsCombiner : Function3<Optional<AccountingDocumentsClientDetail>, Optional<Date>, String, ContractEditFragment.Fields> {

    override fun apply(detail: Optional<AccountingDocumentsClientDetail>, number: Optional<Date>, text: String)
            : ContractEditFragment.Fields {
        // An absent optional becomes null, so Fields sees a missing detail or date as null, while
        // text passes through unchanged.
        return ContractEditFragment.Fields(detail.orNull(), number.orNull(), text)
    }
}
