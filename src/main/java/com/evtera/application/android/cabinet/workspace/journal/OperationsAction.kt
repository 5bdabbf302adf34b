/*
 * Opens OperationsActivity for the tab's journal, passing the journal id and an isHideTariff flag.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.Context

import com.evtera.application.android.cabinet.workspace.journal.operations.OperationsActivity
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.organization.Tariff

import org.jetbrains.anko.internals.AnkoInternals

class OperationsAction(private val fragment: JournalFragment,
                       private val tab: JournalTab,
                       private val journal: Journal): () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        // isHideTariff is true only for the REPORTING and ZERO_REPORTING tariffs and false for
        // every other tariff. A null journalId is passed on as a null extra.
        fragment.startActivity(AnkoInternals.createIntent(context, OperationsActivity::class.java, arrayOf<Pair<String, Any?>>(
            "journalId" to tab.journalId?.value,
            "isHideTariff" to (journal.tariff == Tariff.REPORTING || journal.tariff == Tariff.ZERO_REPORTING)
        )))
    }
}
