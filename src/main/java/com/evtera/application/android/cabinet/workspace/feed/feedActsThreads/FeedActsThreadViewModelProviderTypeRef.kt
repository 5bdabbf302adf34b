/*
 * Kodein type token for FeedActsThreadViewModel, obtained by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import org.kodein.type.TypeReference

private class FeedActsThreadViewModelProviderTypeRef : TypeReference<FeedActsThreadViewModel>()
