/*
 * Defines the journal screen's contract in two directions: observable streams emit requests to
 * comment, approve, load a journal, load history, fetch the user type and switch organization.
 * Results come back through the display, reload and load-error methods. The screen also inherits
 * the organizations router contract.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.workspace.OrganizationsRouterScreen
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

import kotlinx.collections.immutable.ImmutableList

interface JournalScreen : OrganizationsRouterScreen {
    /**
     * Each emission is a Triple whose components are, in order, the journal id, a String and the
     * organization id.
     */
    val commentJournal: ObservableHide<Triple<JournalId, String, OrganizationId>>

    /**
     * topicId is nullable, so implementations must cope with a missing feed topic.
     */
    fun displayComment(organizationId: OrganizationId, topicId: FeedTopicId?)

    val loadHistory: ObservableHide<OpenJournalArgs>
    val approveJournal: ObservableHide<JournalId>
    /**
     * The emitted value carries no data; only the fact that an emission happened matters.
     */
    val getUserType: ObservableHide<Unit?>
    val loadJournal: ObservableHide<JournalId>

    fun reloadJournal(journalId: JournalId)
    fun loadErrorJournal(journalId: JournalId)
    fun displayHistory(history: ImmutableList<JournalHistory>, args: OpenJournalArgs)
    fun displayJournal(journal: Journal)
    fun displayUserType(userType: UserType)

    /**
     * Unlike the other streams, this is typed as a plain Observable rather than ObservableHide.
     */
    val switchOrganization: Observable<OrganizationId>
}
