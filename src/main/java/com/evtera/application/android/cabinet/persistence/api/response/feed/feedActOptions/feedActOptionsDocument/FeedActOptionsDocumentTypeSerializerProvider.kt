/*
 * Returns the generated serializer of FeedActOptionsDocumentType through a no-argument function,
 * typed only as KSerializer<*>.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.KSerializer

class FeedActOptionsDocumentTypeSerializerProvider : Function0<KSerializer<*>> {
    operator override fun invoke(): KSerializer<*> {
        return FeedActOptionsDocumentType.serializer()
    }
}
