/*
 * Shows one organization's sales, broken down either by counterparties or by nomenclature groups,
 * on a screen with pull-to-refresh. onCreate reads the breakdown type and organization id from the
 * intent and pushes a load request into loadSalesInfo. A presenter bound through DI observes that
 * stream and answers through displaySalesInfo and loadingView. Those callbacks write Compose state
 * fields that the layout reads, so each write redraws the screen. Pulling to refresh sends the
 * same request again.
 */
package com.evtera.application.android.cabinet.workspace.main.sales

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.views.BillsLazyColumn
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingIndicator
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The activity is the SalesDetailScreen context that the DI binding hands to its presenter.
 */
class SalesDetailActivity : BaseActivity(), SalesDetailScreen {

    private lateinit var organizationId: OrganizationId
    private lateinit var type: SalesTypeEnum
    private lateinit var disposable: CompositeDisposable

    /**
     * With Kodein's provider, each lookup of ScreenObserver in a SalesDetailScreen context builds
     * a new SalesDetailPresenter from this screen, an injected instance and the error handler
     * tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<SalesDetailScreen>().provider {
            SalesDetailPresenter(
                context,
                instance(),
                instance(ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }

    /**
     * A PublishSubject does not replay, so a request emitted before the presenter subscribes is
     * lost. hide() exposes it to the presenter as a plain Observable it cannot push into.
     */
    private val loadSalesInfoSubject: PublishSubject<Pair<OrganizationId, String>> = PublishSubject.create()
    override val loadSalesInfo: Observable<Pair<OrganizationId, String>> = loadSalesInfoSubject.hide()

    /**
     * null means no answer has arrived yet, and the list area stays blank. An empty list means the
     * answer had no rows, and the empty-state message appears.
     */
    private val salesListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)

    private val swipeRefreshState: SwipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState: ProgressBarState = ProgressBarState()
    /**
     * During a swipe refresh a true signal is ignored, because the swipe indicator already shows
     * progress. Any false signal clears both indicators. Example: after a pull, isRefreshing is
     * true and true arrives, so the centre spinner stays off; then false arrives and both reset.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView {
        if (!swipeRefreshState.isRefreshing || !it) progressBarState.isProgress = it
        if (!it) {
            swipeRefreshState.isRefreshing = false
            progressBarState.isProgress = false
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    private fun SalesDetailLayout() {
        AppTheme {
            Box(modifier = Modifier.fillMaxSize()) {

                // The title is picked from the breakdown type.
                Scaffold(topBar = {
                    val stringId = when (type) {
                        SalesTypeEnum.BY_COUNTERPARTIES -> R.string.sales_by_counterparties
                        SalesTypeEnum.BY_GROUPS_NOMENCLATURE -> R.string.sales_by_nomenclature_group
                    }
                    CenterTopAppBar(
                        title = stringResource(id = stringId),
                        navigationIcon = { BackButton { onBackPressed() } },
                        elevation = Elevation.Value(0)
                    )
                }) {
                    PrimarySwipeRefresh(
                        state = swipeRefreshState,
                        modifier = Modifier.fillMaxSize(),
                        onRefresh = {
                            swipeRefreshState.isRefreshing = true
                            updateSalesInfo()
                        },
                    ) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            val salesList = salesListState.value
                            if (salesList == null) {
                            } else {
                                // The empty message waits until loading ends, so a reload does not
                                // flash it. The empty list is still passed to BillsLazyColumn
                                // below it.
                                if (salesList.isEmpty() && !progressBarState.isProgress) {
                                    val stringId = when(type) {
                                        SalesTypeEnum.BY_COUNTERPARTIES -> R.string.accounts_empty_counterparties
                                        SalesTypeEnum.BY_GROUPS_NOMENCLATURE -> R.string.accounts_empty_nomenclature
                                    }
                                    DefaultStateLayout(
                                        icon = R.drawable.ic_empty_sales,
                                        textColor = colorResource(id = R.color.grey),
                                        textRes = stringId
                                    )
                                }
                                BillsLazyColumn(list = salesList)
                            }
                        }
                        // The spinner is drawn over the list, centred in the refresh area.
                        if (progressBarState.isProgress) {
                            CircularProgressIndicator(modifier = Modifier.align(alignment = Alignment.Center))
                        }
                    }
                }
            }
        }
    }

    override fun displaySalesInfo(indicators: ImmutableList<AccountingIndicator>) {
        // Each indicator becomes a BillsItem holding its key, null in the middle field and its
        // value. The new list replaces the state value, which triggers a redraw.
        salesListState.value = indicators.map { BillsItem(it.key, null, it.value) }.toPersistentList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SalesDetailLayout() }
        disposable = CompositeDisposable()

        // A missing or mistyped "type" extra fails this cast. A missing "organization_id" extra
        // throws at the !! operator.
        type = intent.getSerializableExtra("type") as SalesTypeEnum
        organizationId = OrganizationId(intent.getStringExtra("organization_id")!!)

        // This first request runs without a pull gesture, so loading shows as the centre spinner.
        updateSalesInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Anything added to the composite is released together when the activity is destroyed.
        disposable.dispose()
    }

    /**
     * The breakdown type becomes the request key the presenter receives with the organization id:
     * "clients" for counterparties, "groups" for nomenclature groups.
     */
    private fun updateSalesInfo() = loadSalesInfoSubject.onNext(
        Pair(
            organizationId,
            when (type) {
                SalesTypeEnum.BY_COUNTERPARTIES -> "clients"
                SalesTypeEnum.BY_GROUPS_NOMENCLATURE -> "groups"
            }
        )
    )
}
