/*
 * Lists the ways feed acts can be requested to load: from the start, from a given act, or before
 * or after an act.
 */
package com.evtera.application.cabinet.domain.model.core.feed.params

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

sealed class FeedActLoadParams() {

    data class Start @JvmOverloads constructor(
        val withoutApi: Boolean = false
    ) : FeedActLoadParams()

    data class StartById(val feedActId: FeedActId) : FeedActLoadParams()
    data class Before(val feedActId: FeedActId) : FeedActLoadParams()
    data class After(val feedActId: FeedActId) : FeedActLoadParams()

}
