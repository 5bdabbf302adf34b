/*
 * Gives Kodein a TypeReference for ManagedChatVisibilityProvider, so that type can be named when
 * binding or retrieving it.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.ManagedChatVisibilityProvider

import org.kodein.type.TypeReference

class FeedChatVisibilityProviderType : TypeReference<ManagedChatVisibilityProvider>()
