/*
 * Subclassing Kodein's TypeReference captures FeedNavigationState as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState

import org.kodein.type.TypeReference

class FeedNavigationStateTypeReference : TypeReference<FeedNavigationState>()
