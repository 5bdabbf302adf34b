/*
 * Supplies FeedActType's generated serializer through a no-argument function, for code that
 * expects a serializer factory.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.KSerializer

class FeedActTypeSerializerProvider: () -> KSerializer<FeedActType> {
    override fun invoke(): KSerializer<FeedActType> {
        return FeedActType.serializer()
    }
}
