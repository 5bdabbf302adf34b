/*
 * Exposes FeedActOptionsMessageType.serializer() as a no-argument function object, returning it
 * with its type erased to KSerializer<*> on each invoke.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import kotlinx.serialization.KSerializer

class FeedActOptionsMessageTypeSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActOptionsMessageType.serializer()
}
