/*
 * Queues an upload by emitting the activity's statementId paired with the chosen files; throws if
 * statementId is still null.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

internal class StatementActivityExternalSyntheticLambda4 internal constructor(
    private val activity: StatementActivity,
    private val files: List<*>
) : Function0<Unit> {
    public override operator fun invoke() {
        activity.uploadFileSubject.onNext(Pair(activity.statementId!!, this.files))
    }
}
