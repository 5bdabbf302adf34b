/*
 * Implements Function0, so an instance can serve where a function producing the FeedMessengerType
 * serializer is needed.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.KSerializer

// Supplies the FeedMessengerType serializer on demand.
class FeedMessengerTypeSerializerProvider : Function0<KSerializer<FeedMessengerType>> {
    override fun invoke(): KSerializer<FeedMessengerType> = FeedMessengerType.serializer()
}
