/*
 * Calling an instance returns FeedActOptionsSystemAppType.serializer() as KSerializer<*>,
 * packaging that lookup as a value of function type.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

class FeedActOptionsSystemAppTypeSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActOptionsSystemAppType.serializer()
}
