/*
 * Wraps FeedActOptionsSystemApprovalStatus.serializer() in a function object; calling it yields
 * that serializer as a star-projected KSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import kotlinx.serialization.KSerializer

class FeedActOptionsSystemApprovalStatusSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActOptionsSystemApprovalStatus.serializer()
}
