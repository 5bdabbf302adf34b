/*
 * Subclassing Kodein's TypeReference captures FeedScreen as a runtime type token.
 */
package com.evtera.application.android.cabinet.workspace.feed

import org.kodein.type.TypeReference

class FeedScreenType: TypeReference<FeedScreen>()
