package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

// Supplies the generated serializer of FeedActOptionsSystemClosingFileStatus on demand.
class FeedActOptionsSystemClosingFileStatusSerializerProvider : () -> Any {
    /**
     * The result is typed Any, so a caller must cast it back to a serializer.
     */
    override fun invoke(): Any {
        return FeedActOptionsSystemClosingFileStatus.serializer()
    }
}
