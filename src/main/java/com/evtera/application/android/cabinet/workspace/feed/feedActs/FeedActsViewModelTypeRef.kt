/*
 * Gives Kodein a type token for FeedActsViewModel, captured through TypeReference's generic
 * argument.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import org.kodein.type.TypeReference

class FeedActsViewModelTypeRef : TypeReference<FeedActsViewModel>()
