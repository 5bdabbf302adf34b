/*
 * Subclassing Kodein's TypeReference captures FeedPresenter as a runtime type token.
 */
package com.evtera.application.android.cabinet.workspace.feed

import org.kodein.type.TypeReference

class FeedPresenterType: TypeReference<FeedPresenter>()
