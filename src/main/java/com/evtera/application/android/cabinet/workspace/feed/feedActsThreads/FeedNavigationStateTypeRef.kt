/*
 * Captures the FeedNavigationState type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState

import org.kodein.type.TypeReference

class FeedNavigationStateTypeRef : TypeReference<FeedNavigationState>()
