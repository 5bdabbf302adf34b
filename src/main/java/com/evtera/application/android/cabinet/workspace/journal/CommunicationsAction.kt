/*
 * Opens CommunicationsActivity for the tab's journal, passing its id under the "journalId" extra;
 * requireContext throws if the fragment is not attached.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.Context

import com.evtera.application.android.cabinet.workspace.journal.communications.CommunicationsActivity

import org.jetbrains.anko.internals.AnkoInternals

class CommunicationsAction(private val fragment: JournalFragment,
                           private val tab: JournalTab): () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        // A null journalId is passed on as a null extra instead of throwing.
        fragment.startActivity(AnkoInternals.createIntent(context, CommunicationsActivity::class.java,
            arrayOf<Pair<String, Any?>>("journalId" to tab.journalId?.value)))
    }
}
