/*
 * Contract the sales presenter drives: the view supplies a loading view and a stream of
 * organization-and-type load requests, and receives the resulting accounting indicators to show.
 */
package com.evtera.application.android.cabinet.workspace.main.sales

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingIndicator
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.ImmutableList

interface SalesDetailScreen {
	val loadingView: StatableView<Any>
	val loadSalesInfo: Observable<Pair<OrganizationId, String>>

	fun displaySalesInfo(indicators: ImmutableList<AccountingIndicator>)
}
