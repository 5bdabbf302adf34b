package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.KSerializer

// Supplies the FeedSide serializer on demand.
class FeedSideSerializerProvider : Function0<KSerializer<FeedSide>> {
    /**
     * Each call goes to the serializer() companion function. This class stores no instance.
     */
    override fun invoke(): KSerializer<FeedSide> = FeedSide.serializer()
}
