/*
 * A Kodein type token that captures FeedNavigationState as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import org.kodein.type.TypeReference

internal class FeedNavigationStateTypeReference : TypeReference<FeedNavigationState>()
