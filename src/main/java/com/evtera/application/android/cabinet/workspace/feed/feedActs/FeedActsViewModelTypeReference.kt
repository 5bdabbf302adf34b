/*
 * A type token subclass that keeps FeedActsViewModel's generic type at runtime for Kodein.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import org.kodein.type.TypeReference

class FeedActsViewModelTypeReference : TypeReference<FeedActsViewModel>()
