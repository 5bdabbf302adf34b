/*
 * Captures FeedAttachmentsRepository as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.feed.FeedAttachmentsRepository
import org.kodein.type.TypeReference

class FeedAttachmentsRepositoryTypeReference : TypeReference<FeedAttachmentsRepository>()
