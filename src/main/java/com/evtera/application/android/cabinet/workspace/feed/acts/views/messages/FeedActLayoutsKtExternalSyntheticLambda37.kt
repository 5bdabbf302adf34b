/*
 * Feed act click handler whose body is empty, so clicks have no effect.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

class FeedActLayoutsKtExternalSyntheticLambda37 : (FeedAct) -> Unit {

    override fun invoke(it: FeedAct) {
    }
}
