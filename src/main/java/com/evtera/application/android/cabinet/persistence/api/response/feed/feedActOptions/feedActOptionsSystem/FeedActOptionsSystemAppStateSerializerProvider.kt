/*
 * A no-argument function object that hands back FeedActOptionsSystemAppState.serializer() each
 * time it is called, typed as KSerializer<*>.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

class FeedActOptionsSystemAppStateSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActOptionsSystemAppState.serializer()
}
