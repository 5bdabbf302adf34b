/*
 * Captures the feed GetFeedAttachmentsInteractor as a Kodein TypeReference whose superType reports
 * that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor
import org.kodein.type.TypeReference

class GetFeedAttachmentsInteractorTypeToken : TypeReference<GetFeedAttachmentsInteractor>()
