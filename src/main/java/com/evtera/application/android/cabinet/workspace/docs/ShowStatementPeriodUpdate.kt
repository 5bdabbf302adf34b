/*
 * Suspends until the snackbar showing the statement-period-update string is dismissed or acted on.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.cabinet1c.R

internal suspend fun showStatementPeriodUpdate(fragment: DocumentsFragment) {
    fragment.snackbarHostState.showSnackbar(fragment.getString(R.string.statement_period_update))
}
