/*
 * Opens the borrowing screen for one organization when the stream emits a pair of page type and
 * optional organization. The value is cast to Pair at runtime, so any other emission throws a
 * ClassCastException. The activity is started only inside the optional's ifPresent.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.borrowing.BorrowingActivity
import com.evtera.application.android.cabinet.workspace.main.borrowing.BorrowingPageType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Consumer

import org.jetbrains.anko.internals.AnkoInternals

internal class BorrowingPageConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(pair: T) {
        // After this cast, pair is smart-cast to Pair, so the lambda below can read first and
        // second.
        pair as Pair<*, *>
        (pair.second as Optional<*>)
                .ifPresent {
                    val organization = it as Organization
                    // The order of the pair matters: first must be a BorrowingPageType and second
                    // the Optional of Organization, or these casts throw.
                    val borrowingPageType = pair.first as BorrowingPageType
                    fragment.startActivity(
                            AnkoInternals.createIntent(
                                    fragment.requireContext(),
                                    BorrowingActivity::class.java,
                                    arrayOf(
                                            "INITIAL_PAGE_TYPE_EXTRA" to borrowingPageType,
                                            "organizationId" to organization.identity.value
                                    )
                            )
                    )
                }
    }
}
