/*
 * Bundles what is needed to send a feed act: text, an optional quote, an immutable list of
 * attached files and the act type.
 */
package com.evtera.application.cabinet.domain.model.core.feed.params

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.file.File
import kotlinx.collections.immutable.ImmutableList

data class FeedActSendParams(


    val text: String,
    val quote: QuoteParams?,
    val attachments: ImmutableList<File>,
    val type: FeedActType


) {

    /**
     * A plain class rather than a data class, so two FeedActSendParams are equal only if they hold
     * the same QuoteParams instance.
     */
    class QuoteParams(

        val quote: FeedAct,
        val quoteText: String

    )

}
