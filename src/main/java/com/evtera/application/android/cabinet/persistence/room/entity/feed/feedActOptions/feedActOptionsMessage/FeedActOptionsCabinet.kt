/*
 * Cabinet part of a feed message: an optional type and an optional approval, the latter stored
 * inline under approval_.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

import androidx.room.Embedded

data class FeedActOptionsCabinet(
        @JvmField val type: FeedActOptionsMessageCabinetType?,
        @Embedded(prefix = "approval_")
        @JvmField val approval: FeedActOptionsMessageApproval?
)
