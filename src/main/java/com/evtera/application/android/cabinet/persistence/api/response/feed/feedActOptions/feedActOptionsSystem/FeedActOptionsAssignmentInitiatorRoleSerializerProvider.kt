/*
 * Implements () -> KSerializer<*> by delegating invoke to
 * FeedActOptionsAssignmentInitiatorRole.serializer(); the returned serializer's type parameter is
 * erased to a star projection.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

class FeedActOptionsAssignmentInitiatorRoleSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = FeedActOptionsAssignmentInitiatorRole.serializer()
}
