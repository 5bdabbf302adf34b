/*
 * Opens the prepayment screen for one organization when the stream emits a pair of prepayment page
 * type and optional organization. The value is cast to Pair at runtime, and the activity is
 * started only inside the optional's ifPresent.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.prepayment.PrepaymentActivity
import com.evtera.application.android.cabinet.workspace.main.prepayment.PrepaymentPageType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Consumer

import org.jetbrains.anko.internals.AnkoInternals

internal class PrepaymentPageConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(pair: T) {
        // After this cast, pair is smart-cast to Pair, so the lambda below can read first and
        // second.
        pair as Pair<*, *>
        (pair.second as Optional<*>)
                .ifPresent {
                    val organization = it as Organization
                    // The order of the pair matters: first must be a PrepaymentPageType and second
                    // the Optional of Organization, or these casts throw.
                    val prepaymentPageType = pair.first as PrepaymentPageType
                    fragment.startActivity(
                        AnkoInternals.createIntent(
                            fragment.requireContext(),
                            PrepaymentActivity::class.java,
                            arrayOf(
                                "INITIAL_PAGE_TYPE_EXTRA" to prepaymentPageType,
                                "organizationId" to organization.identity.value
                            )
                        )
                    )
                }
    }
}
