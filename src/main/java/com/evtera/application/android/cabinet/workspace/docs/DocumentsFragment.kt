/*
 * Hosts the documents section as a Compose screen inside a fragment that also serves as the
 * DocumentsScreen for a presenter bound through Kodein. The presenter receives reload requests
 * from loadOrganizations. It pushes back the selected organization and the loading state through
 * the statable views, which write into Compose state and loader states that the layouts read.
 * onCreateView composes DocumentsFragmentContent. DocumentsNavigationLayout asks for organizations
 * on entering composition, then builds a NavHost keyed by organization identity for an unlocked
 * contract, or falls back to DocumentsEmptyLayout. Selection mode drives the bottom bar hide
 * signal, and a successful statement activity result triggers a reload.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.LockedStateLayout
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProcessStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding
import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.DebitDetailActivity
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectableScaffold
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog.SuspensionDialogFragment
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.optional.Optional
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import kotlinx.collections.immutable.PersistentSet
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

class DocumentsFragment : BaseFragment(), DocumentsScreen {

    /**
     * While this is null, bottom bar signals are dropped.
     */
    var needHideBottomBarContainerSubject: BehaviorSubject<Boolean>? = null

    /**
     * Binds ScreenObserver in the DocumentsScreen context with a provider, so the instance is
     * built by invoking DocumentsPresenterProvider with that context each time it is retrieved.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<DocumentsScreen>().provider {
            DocumentsPresenterProvider().invoke(this)
        }
    }

    /**
     * Stays a no-op until DocumentsNavigationLayout composes a NavHost and replaces it with a pop
     * back to "root", so calls made before then do nothing.
     */
    internal var openStartPageAction: () -> Unit = {}

    internal val tabs = listOf(DocumentsTabs.Statements, DocumentsTabs.ClosingDocuments)
    /**
     * Held on the fragment instead of remembered in composition, so the pager position outlives a
     * disposed composition for as long as this fragment instance lives.
     */
    internal val pagerState = PagerState()

    /**
     * Shared with SnackbarHostWithoutPadding in DocumentsRootLayout, so anything holding the
     * fragment can show snackbars there.
     */
    internal val snackbarHostState = SnackbarHostState()

    /**
     * Registered in a field initializer, which meets the rule that registerForActivityResult runs
     * before the fragment is created.
     */
    internal val resultStatementActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK reloads; a missing intent or missing "periodUpdateKey" extra counts
            // as false, so no period update is shown then.
            if (it.resultCode == Activity.RESULT_OK) {
                loadOrganizationsSubject.onNext(Unit)
                if (it.data?.getBooleanExtra("periodUpdateKey", false) == true) launchWhenCreated { showStatementPeriodUpdate(this@DocumentsFragment) }
            }
        }

    /**
     * A PublishSubject keeps no value, so a reload request sent before the presenter subscribes is
     * lost; hide() exposes it read-only. Requests come from first composition, the error card,
     * swipe refresh and the activity result.
     */
    internal val loadOrganizationsSubject = PublishSubject.create<Unit>()
    override val loadOrganizations: Observable<Unit> = loadOrganizationsSubject.hide()

    /**
     * Compose state, so each write from selectedOrganizationView recomposes the layouts that read
     * it.
     */
    var organization by mutableStateOf<Organization?>(null)
        internal set
    /**
     * An empty Optional sets organization to null, which makes DocumentsEmptyLayout show the
     * reload card.
     */
    override val selectedOrganizationView = ContentStatableView<Optional<Organization>> { organization = it.value }

    // Поведение для аутсорсеров ************************************
    internal val outsourcerMode: OutsourcerMode by lazy(OutsourcerModeFactory(this))

    // Лоадеры

    internal val swipeRefreshState = SwipeRefreshState(false)
    internal val progressBarState = ProgressBarState()

    /**
     * Keeps the full-screen progress away from a pull-to-refresh: with isRefreshing true, a
     * loading-started signal is ignored; a loading-finished signal always clears both. Example:
     * refreshing and isLoading true returns early; isLoading false sets progress false and stops
     * refreshing.
     */
    override val loadingView = LoadingStatableView { isLoading: Boolean ->
        if (swipeRefreshState?.isRefreshing == true && isLoading) return@LoadingStatableView
        progressBarState?.setProgress(isLoading)
        if (!isLoading) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.setProgress(false)
        }
    }

    internal fun openDetailActivity(
        debits: PersistentSet<ClosingDocumentDebitId>? = null,
        contracts: PersistentSet<ClosingDocumentContractId>? = null,
        clients: PersistentSet<ClosingDocumentClientId>? = null
    ) {
        // Any of the three sets may be null and is passed unchanged; requireContext throws if the
        // fragment is not attached.
        startActivity(
            DebitDetailActivity.getIntent(
                requireContext(),
                debits,
                contracts,
                clients
            )
        )
    }

    /**
     * One dialog instance is created with the fragment and reused for every display.
     */
    internal val suspensionDialogFragment = SuspensionDialogFragment()

    /**
     * The first access of outsourcerMode, here or elsewhere, runs OutsourcerModeFactory to build
     * it.
     */
    override fun displayUserType(userType: UserType) {
        outsourcerMode.setCurrentUserType(userType)
    }

    /**
     * Builds the scaffold whose top bar actions and content share the remembered statementsIsEmpty
     * and notificationSuspensionDate states, so both see the same values; the action and content
     * builders return lambdas that are invoked at once with their scope or padding.
     */
    @Composable
    fun DocumentsRootLayout(
        navController: NavController,
        selectionModeState: SelectionModeState<ClosingDocumentClientId>,
        organizationId: OrganizationId
    ) {
        val coroutineScope = rememberCoroutineScope()
        val statementsIsEmpty = remember { mutableStateOf(false) }
        val notificationSuspensionDate = remember { mutableStateOf<Date?>(null) }
        SelectableScaffold(
            selectionModeState = selectionModeState,
            topBar = {
                CenterTopAppBar(
                    title = stringResource(id = R.string.docs_title),
                    actions = {
                        DocumentsRootLayoutTopBarActions(
                            this@DocumentsFragment,
                            statementsIsEmpty,
                            selectionModeState,
                            coroutineScope,
                            notificationSuspensionDate
                        )(this)
                    }
                )
            },
            snackbarHost = {
                SnackbarHostWithoutPadding(
                    snackbarHostState = snackbarHostState
                )
            },
            content = { paddingValues ->
                DocumentsRootLayoutContent(
                    fragment = this,
                    selectionMode = selectionModeState,
                    organizationId = organizationId,
                    statementsIsEmpty = statementsIsEmpty,
                    navController = navController,
                    notificationSuspensionDate = notificationSuspensionDate
                )(paddingValues)
            }
        )

    }

    @Composable
    fun DocumentsNavigationLayout() {

        // Runs once each time this composable enters composition, so a recreated view asks for
        // organizations again.
        LaunchedEffect(Unit) {
            loadOrganizationsSubject.onNext(Unit)
        }

        // Passed into DocumentsNavGraph so destinations can switch selection mode on and off.
        val selectionModeEnabled = remember { mutableStateOf(false) }

        // The bottom bar is hidden while the selection mode is on
        DisposableEffect(selectionModeEnabled.value) {
            needHideBottomBarContainerSubject?.onNext(selectionModeEnabled.value)
            // When the key changes, the old effect's onDispose sends false before the new effect
            // sends its value. Leaving composition also sends false, so the bottom bar is never
            // left hidden.
            onDispose {
                needHideBottomBarContainerSubject?.onNext(false)
            }
        }

        // Any null among organization, contract or status fails this check and leads to the empty
        // layout.
        if (organization?.contract?.status?.isLocked == false) {
            // Keying on identity discards the nav controller and back stack when the organization
            // changes, restarting at "root".
            key(organization!!.identity) {
                val navController = rememberNavController()
                val openStartPageAction: () -> Unit = remember(navController) {
                    { navController.popBackStack(route = "root", inclusive = false) }
                }
                // Reassigned on each composition of this block, so the action always targets the
                // current nav controller.
                this@DocumentsFragment.openStartPageAction = openStartPageAction
                // Remembered so the graph builder is not recreated on recomposition, only when the
                // nav controller changes.
                val navHostBuilder = remember(this, navController) {
                    DocumentsNavGraph(selectionModeEnabled, navController, this@DocumentsFragment)
                }
                NavHost(navController = navController, startDestination = "root", builder = navHostBuilder)
            }
        } else DocumentsEmptyLayout()
    }

    @Composable
    fun DocumentsEmptyLayout() = Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterTopAppBar(title = stringResource(id = R.string.docs_title))
        },
        content = {
            // Without an organization the card offers a reload; a locked or concluding contract
            // shows its state under pull-to-refresh.
            if (organization == null) ErrorAppCard(
                modifier = Modifier.padding(it),
                messageText = stringResource(id = R.string.not_connection),
                buttonTitle = stringResource(id = R.string.btn_refresh),
                iconId = R.drawable.not_connection
            ) { loadOrganizationsSubject.onNext(Unit) }
            else if (progressBarState.isProgress()) ProgressBarLayout()
            else PrimarySwipeRefresh(swipeRefreshState, Modifier.padding(it), { loadOrganizationsSubject.onNext(Unit) }) {
                when {
                    // inProcess is checked first, so a contract that is both in process and locked
                    // shows the process state; neither flag gives the scrollable stub.
                    organization?.contract?.status?.inProcess == true -> ProcessStateLayout(organization!!.contract.isOffer)
                    organization?.contract?.status?.isLocked == true -> LockedStateLayout()
                    else -> ScrollableStub()
                }
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed, which runs the
        // onDispose above and resets the bottom bar signal.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DocumentsFragmentContent(this@DocumentsFragment)
        }
    }

    /**
     * Exactly two tab objects, both listed in tabs with Statements first.
     */
    sealed class DocumentsTabs : TabItem {
        object Statements : DocumentsTabs()
        object ClosingDocuments : DocumentsTabs()
    }
}
