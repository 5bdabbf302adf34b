/*
 * Picks drawable resource ids from enum values by their ordinal position, so reordering or
 * inserting enum constants silently changes the chosen icon; null means no icon applies.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.annotation.DrawableRes
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActQuote
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.cabinet1c.R

// Branches are matched by the declaration order of the enum constants.
@DrawableRes
fun FeedActOptionsEvaluationRequestStatus.icon(
    isPositive: Boolean
): Int? = when (ordinal) {
    0 -> null
    // Only this status uses the caller's flag, choosing between the like and dislike icons.
    1 -> if (isPositive) R.drawable.ic_like else R.drawable.ic_dislike
    2 -> R.drawable.ic_not_resolved
    3 -> R.drawable.ic_auto
    else -> throw NoWhenBranchMatchedException()
}

@DrawableRes
fun FeedAct.iconOfSource(): Int? = when (type.ordinal) {
    5 -> R.drawable.ic_mail
    // A null message or message type makes the safe calls yield null, which falls to the inner
    // else and returns null.
    1 -> when (message?.type?.ordinal) {
        1 -> R.drawable.ic_telegram_feed
        2 -> R.drawable.ic_vk_feed
        3 -> R.drawable.ic_viber_feed
        4 -> R.drawable.ic_communication_skype
        5 -> R.drawable.ic_facebook_feed
        else -> null
    }
    else -> null
}

@DrawableRes
fun FeedActQuote.iconOfSource(): Int? = when (type?.ordinal) {
    5 -> R.drawable.ic_email_quote
    // Unlike the act mapping, messenger ordinal 4 has no quote icon here and yields null.
    1 -> when (messenger?.ordinal) {
        1 -> R.drawable.ic_telegram_quote
        2 -> R.drawable.ic_vk_quote
        3 -> R.drawable.ic_viber_quote
        5 -> R.drawable.ic_facebook_quote
        else -> null
    }
    else -> null
}
