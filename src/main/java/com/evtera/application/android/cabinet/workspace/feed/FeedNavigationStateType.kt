/*
 * Gives Kodein a TypeReference to FeedNavigationState, so that shared state can be bound and
 * retrieved by type.
 */
package com.evtera.application.android.cabinet.workspace.feed

import org.kodein.type.TypeReference

class FeedNavigationStateType : TypeReference<FeedNavigationState>()
