/*
 * Marks a search string as aimed at either participants or topics.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

sealed class FindTag  {
    data class ParticipantTag(val findString: String) : FindTag()
    data class TopicTag(val findString: String) : FindTag()
}
