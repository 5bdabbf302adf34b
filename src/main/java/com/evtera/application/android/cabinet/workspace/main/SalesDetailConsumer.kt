/*
 * Opens the sales detail screen for one organization when the stream emits a pair of sales type
 * and optional organization. The emission is cast to Pair at runtime, and the activity is started
 * only inside the optional's ifPresent.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.sales.SalesDetailActivity
import com.evtera.application.android.cabinet.workspace.main.sales.SalesTypeEnum
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Consumer

import org.jetbrains.anko.internals.AnkoInternals

internal class SalesDetailConsumer<T : Any>(
        private val fragment: WorkspaceMainFragment
) : Consumer<T> {

    override fun accept(t: T) {

        t as Pair<*, *>
        (t.second as Optional<*>)
                .ifPresent {

                    val organization = it as Organization
                    // The first element of the pair must be a SalesTypeEnum, otherwise this cast
                    // throws inside the lambda.
                    val salesTypeEnum = t.first as SalesTypeEnum

                    // This screen's extra keys are organization_id and type, not the
                    // INITIAL_PAGE_TYPE_EXTRA and organizationId keys used for the borrowing and
                    // prepayment screens, so the keys cannot be shared between them.
                    fragment.startActivity(
                            AnkoInternals.createIntent(
                                    fragment.requireContext(),
                                    SalesDetailActivity::class.java,
                                    arrayOf(
                                            "organization_id"
                                                    to organization.identity.value,
                                            "type"
                                                    to salesTypeEnum
                                    )
                            )
                    )
                }
    }
}
