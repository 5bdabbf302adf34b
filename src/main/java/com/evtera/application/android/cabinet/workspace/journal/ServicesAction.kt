/*
 * Opens ServicesActivity with the tab's journal id under the "journalId" extra, using the
 * fragment's context, which requireContext demands be attached.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.Context

import com.evtera.application.android.cabinet.workspace.journal.services.ServicesActivity

import org.jetbrains.anko.internals.AnkoInternals

class ServicesAction(private val fragment: JournalFragment,
                     private val tab: JournalTab): () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        // A null journalId becomes a null extra rather than an exception.
        fragment.startActivity(AnkoInternals.createIntent(context, ServicesActivity::class.java,
            arrayOf<Pair<String, Any?>>("journalId" to tab.journalId?.value)))
    }
}
