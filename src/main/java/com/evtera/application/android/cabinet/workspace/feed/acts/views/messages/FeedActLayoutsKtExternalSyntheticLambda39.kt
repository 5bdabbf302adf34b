/*
 * Click handler that opens WorkspaceActivity at "main_screen" for the captured message's
 * organization.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

class FeedActLayoutsKtExternalSyntheticLambda39(
    val context: Context,
    val args: MessageArgs,
) : (FeedAct) -> Unit {

    override fun invoke(it: FeedAct) {
        // The act passed in is ignored; the organization id comes from args, and startActivity
        // gets a null options bundle.
        context.startActivity(WorkspaceActivity.Companion.getIntent(context, "main_screen", args.message.organizationId.value, null, null, null, null, null), null)
    }
}
