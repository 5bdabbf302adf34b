/*
 * Wraps FeedAssignmentRequestStatus.serializer() in a no-argument function object, so code that
 * takes a serializer-producing function can get this enum's serializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

// Supplies the enum's generated serializer on demand.
class FeedAssignmentRequestStatusSerializerProvider :() -> KSerializer<FeedAssignmentRequestStatus> {
    /**
     * Each call asks the enum for its serializer again; no instance is stored here.
     */
    override fun invoke(): KSerializer<FeedAssignmentRequestStatus> = FeedAssignmentRequestStatus.serializer()
}
