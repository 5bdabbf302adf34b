/*
 * Dialog callback that, when a topic id is present, sends the organization and topic pair to the
 * fragment's comment subject; with a null topic id it does nothing.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.content.DialogInterface
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class JournalSendCommentListener(
	private val topicId: FeedTopicId?,
	private val fragment: JournalFragment,
	private val organizationId: OrganizationId
) : (DialogInterface) -> Unit {
	override fun invoke(dialog: DialogInterface) {
		topicId?.let { this.fragment.onSendJournalCommentSubject.onNext(organizationId to topicId) }
	}
}
