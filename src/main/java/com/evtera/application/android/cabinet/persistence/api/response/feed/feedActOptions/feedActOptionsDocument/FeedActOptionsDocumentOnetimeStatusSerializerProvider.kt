/*
 * Supplies the generated serializer of FeedActOptionsDocumentOnetimeStatus through a no-argument
 * function, returned untyped as KSerializer<*>.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.KSerializer

class FeedActOptionsDocumentOnetimeStatusSerializerProvider : Function0<KSerializer<*>> {
    operator override fun invoke(): KSerializer<*> {
        return FeedActOptionsDocumentOnetimeStatus.serializer()
    }
}
