/*
 * Subclassing Kodein's TypeReference captures FeedParticipantRepository as a runtime type token
 * for lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import org.kodein.type.TypeReference

class FeedParticipantRepositoryType: TypeReference<FeedParticipantRepository>()
