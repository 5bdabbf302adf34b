/*
 * Returns FeedActJournalStatus.serializer() whenever invoked, so it can stand in wherever a () ->
 * KSerializer<*> value is accepted.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

class FeedActJournalStatusSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActJournalStatus.serializer()
}
