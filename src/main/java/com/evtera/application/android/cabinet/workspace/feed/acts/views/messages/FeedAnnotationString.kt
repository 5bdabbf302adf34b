/*
 * Turns a message string into an AnnotatedString where topic, mention, web, email and phone
 * matches are coloured and tagged with a string annotation named after their LinkType, holding the
 * raw match. Matches from all five patterns are merged and sorted by start. They are then walked
 * once with a cursor, lastIndex, which copies the plain text between kept links and skips
 * overlapping ones. Topics and mentions are rendered from the FeedActRelations maps; ones that do
 * not resolve stay as plain text. The composable overload only supplies the current Context.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.cabinet.domain.model.core.feed.FeedActRelations
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag
import com.evtera.cabinet1c.R

@Composable
fun String.toFeedAnnotatedString(relations: FeedActRelations): AnnotatedString {
    return toFeedAnnotatedString(relations, LocalContext.current)
}

fun ParticipantTag.name(context: Context): String {
    return when (this) {
        ParticipantTag.Everyone -> {
            context.getString(R.string.chat_participant_tag_everyone)
        }

        ParticipantTag.Here -> {
            context.getString(R.string.chat_participant_tag_here)
        }

        is ParticipantTag.User -> {
            participant.name
        }
    }
}

fun String.toFeedAnnotatedString(
    relations: FeedActRelations,
    context: Context,
): AnnotatedString {
    val text = this@toFeedAnnotatedString

    // Lookups use the whole mention match as the key; since the right-hand map of + wins, a
    // participant keyed "here" or "everyone" is replaced by the fixed tag.
    val participants = relations.participants.mapValues { ParticipantTag.User(it.value) }
    val containers = participants + mapOf(
        "here" to ParticipantTag.Here,
        "everyone" to ParticipantTag.Everyone
    )

    val links = CabinetContracts.topicLinkRegex.findAll(text)
        .map { AnnotatedLink(range = it.range, data = it.value, type = LinkType.TOPIC) } +
        CabinetContracts.participantLinkRegex.findAll(text)
            .map { AnnotatedLink(range = it.range, data = it.value, type = LinkType.MENTION) } +
        CabinetContracts.webLinkRegex.findAll(text)
            .map { AnnotatedLink(range = it.range, data = it.value, type = LinkType.WEB) } +
        Patterns.EMAIL_ADDRESS.toRegex().findAll(text)
            .map { AnnotatedLink(range = it.range, data = it.value, type = LinkType.EMAIL) } +
        CabinetContracts.phoneLinkRegex.findAll(text)
            .map { AnnotatedLink(range = it.range, data = it.value, type = LinkType.PHONE) }

    // Earlier links first; on the same start the longer one wins
    val sortedLinks = links.toMutableList()
    // Example: links at 5..9 and 5..12 sort as 5..12 first, so 5..9 is then skipped because 5 is
    // below the new lastIndex of 13.
    sortedLinks.sortWith(
        compareBy<AnnotatedLink>({ it.range.first }, { -it.range.last })
    )

    var lastIndex = 0
    return buildAnnotatedString {
        sortedLinks.forEach { link ->
            val range = link.range
            // Any link starting before lastIndex overlaps one already emitted.
            if (range.first < lastIndex) {
                return@forEach
            }

            val type = link.type
            val data = link.data

            val annotation = when (type) {
                LinkType.TOPIC -> {
                    relations.topics[data]
                        ?.let { topic -> "#${topic}" }
                }

                LinkType.MENTION -> {
                    containers[data]
                        ?.let { tag -> "@${tag.name(context)}" }
                }

                else -> {
                    // Web, email and phone links show their matched text unchanged.
                    text.substring(range)
                }
            }
            // A null or blank result means the topic or mention did not resolve; lastIndex is not
            // moved, so its raw text is later copied as plain text by the next gap or the tail.
            if (annotation.isNullOrBlank()) {
                return@forEach
            }

            if (range.first > lastIndex) {
                append(text.substring(startIndex = lastIndex, endIndex = range.first))
            }

            withStyle(style = SpanStyle(color = Color(context.getColor(R.color.blue_chat)))) {
                // The annotation holds the raw match rather than the displayed text, so a reader
                // of the annotation gets the original token.
                val tag = pushStringAnnotation(tag = type.name, annotation = data)
                try {
                    append(annotation)
                } finally {
                    // Popping in finally keeps the push/pop pairs balanced even if append throws.
                    pop(tag)
                }
            }

            // range.last is inclusive, hence the +1.
            lastIndex = range.last + 1
        }

        // Example: with a 20-character text and the last link ending at 14, lastIndex is 15 and
        // characters 15 to 19 are appended; for empty text 0 > -1, so nothing is added.
        if (lastIndex <= text.lastIndex) {
            append(text.substring(startIndex = lastIndex, endIndex = text.length))
        }
    }
}
