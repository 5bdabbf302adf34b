/*
 * Passes a ComposeViewsExternalSyntheticLambda2 built from the activity and 1 as the block to the
 * activity's outsourcerMode.ifClientOrShowAlert, which decides whether it runs.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.android.cabinet.workspace.tasks.filter.ComposeViewsExternalSyntheticLambda2

internal class StatementLayoutSwipeContentLambda0 internal constructor(
    private val activity: StatementActivity
) : Function0<Unit> {
    public override operator fun invoke() {
        activity.outsourcerMode.ifClientOrShowAlert(block = ComposeViewsExternalSyntheticLambda2(activity, 1))
    }
}
