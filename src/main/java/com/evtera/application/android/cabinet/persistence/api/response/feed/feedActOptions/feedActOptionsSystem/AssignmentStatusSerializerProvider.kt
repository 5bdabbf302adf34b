/*
 * A function object whose invoke returns AssignmentStatus.serializer(), typed only as
 * KSerializer<*>, so its element type is erased.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.KSerializer

class AssignmentStatusSerializerProvider : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> = AssignmentStatus.serializer()
}
