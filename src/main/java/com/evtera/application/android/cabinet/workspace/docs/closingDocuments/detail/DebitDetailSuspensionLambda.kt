/*
 * Forwards each pair of String and Date to the activity's suspensionDebitSubject unchanged.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import java.util.Date

class DebitDetailSuspensionLambda(private val activity: DebitDetailActivity) : (Pair<String, Date>) -> Unit {

    override fun invoke(pair: Pair<String, Date>) {
        activity.suspensionDebitSubject.onNext(pair)
    }
}
