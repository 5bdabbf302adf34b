/*
 * Implements Function0, so an instance can stand in for a lambda returning this serializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.KSerializer

// Supplies the FeedAuthorType serializer on demand.
class FeedAuthorTypeSerializerProvider : Function0<KSerializer<FeedAuthorType>> {
    override fun invoke(): KSerializer<FeedAuthorType> = FeedAuthorType.serializer()
}
