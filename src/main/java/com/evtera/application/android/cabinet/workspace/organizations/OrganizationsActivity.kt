/*
 * Renders the organizations screen with Jetpack Compose and acts as the OrganizationsScreen that
 * outside code drives through RxJava streams and update calls. Incoming data arrives through
 * updateOrganizations and displayResponsibles, which only write Compose state fields. The layout,
 * its helper content classes and OutsourcersView read those fields and recompose. User actions
 * travel the other way: internal PublishSubjects are pushed by UI code and exposed to observers
 * only as hidden Observables. One PagerState lives on the activity and is shared by the
 * responsibles pager and its dot indicator.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ComposeActivity
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.composeUI.shapeWithBorder
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.organizationSwitch.OrganizationSwitchContract
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.support.SelectedOrganizationStatableComposeView
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.cabinet1c.R
import com.evtera.library.commons.optional.Optional
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI

class OrganizationsActivity : BaseActivity(), OrganizationsScreen, ComposeActivity {

    /**
     * Supplies the DI bindings by handing the builder, which is this lambda's receiver, to
     * OrganizationsActivityMergedLambda together with the activity.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        OrganizationsActivityMergedLambda(0, this@OrganizationsActivity).invoke(this)
    }

    override val loadOrganizations: Observable<Unit> = PublishSubject.create<Unit>().hide()

    /**
     * Internal so UI code in this module can push refresh requests, while observers only ever see
     * it through refreshAction.
     */
    internal val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * hide() wraps the subject so subscribers cannot cast it back to a PublishSubject and emit on
     * it themselves.
     */
    override val refreshAction: Observable<Unit> = refreshSubject.hide()

    /**
     * Carries the id of the organization the user picked; it follows the same pattern as
     * refreshSubject and is read outside only through switchOrganization.
     */
    internal val switchOrganizationSubject = PublishSubject.create<OrganizationId>()

    override val switchOrganization: Observable<OrganizationId> = switchOrganizationSubject.hide()

    override val loadingView: LoadingStatableCompose = LoadingStatableCompose()

    /**
     * Loading and error display for the selected organization are delegated to the two handler
     * objects created here.
     */
    override val selectedOrganizationView: StatableView<Optional<Organization>> =
        SelectedOrganizationStatableComposeView(
            onDisplayAction = OrganizationsActivityLoading(),
            onDisplayError = OrganizationsActivityError()
        )

    /**
     * Compose state, so writing it recomposes its readers and restarts the layout effect keyed on
     * it; only updateOrganizations sets it.
     */
    var selectedOrganization: Organization? by mutableStateOf(null)
        private set

    override val outsourcerMode = OutsourcerMode(this)

    override val snackbarHostState: SnackbarHostState = SnackbarHostState()

    /**
     * Both lists are replaced wholesale rather than mutated, because assigning a new
     * PersistentList is the change Compose observes.
     */
    internal var organizationsList: PersistentList<Organization> by mutableStateOf(persistentListOf())
    internal var responsiblesList: PersistentList<Responsible> by mutableStateOf(persistentListOf())

    /**
     * Held on the activity so the HorizontalPager and HorizontalPagerIndicator in OutsourcersView
     * share one state, and the dots follow the visible page.
     */
    @OptIn(ExperimentalPagerApi::class)
    internal val pagerState = PagerState()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun OrganizationsActivityLayout() {
        // Keyed on selectedOrganization: when updateOrganizations picks a different organization,
        // the running coroutine is cancelled and OrganizationsActivityLayoutSignal runs again,
        // while an equal value keeps it running.
        LaunchedEffect(selectedOrganization, block = organizationsActivityLayoutEffect())
        Scaffold(
            topBar = organizationsActivityTopBar(),
            snackbarHost = organizationsActivitySnackbar(),
            content = organizationsActivityContent()
        )
    }

    // The pieces of the layout above, each drawn by its own content class.
    private fun organizationsActivityLayoutEffect(): suspend CoroutineScope.() -> Unit =
        { OrganizationsActivityLayoutSignal(this@OrganizationsActivity)() }

    private fun organizationsActivityTopBar(): @Composable () -> Unit =
        { OrganizationsActivityLayoutTopBarContent(this)() }

    private fun organizationsActivitySnackbar(): @Composable (SnackbarHostState) -> Unit =
        { OrganizationsActivityLayoutSnackbarContent(this)(it) }

    private fun organizationsActivityContent(): @Composable (PaddingValues) -> Unit =
        { OrganizationsActivityLayoutContent(this)(it) }

    /**
     * Builds the effect block for OutsourcersView, which hands the activity and the current
     * responsibles to scrollToLastResponsible.
     */
    private fun organizationsActivityOutsourcersEffect(
        responsibles: PersistentList<Responsible>
    ): suspend CoroutineScope.() -> Unit = { scrollToLastResponsible(this@OrganizationsActivity, responsibles) }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun OutsourcersView(
        modifier: Modifier,
        organization: Organization,
        responsibles: PersistentList<Responsible>,
        onClick: () -> Unit
    ) {
        // Keyed on organization, so the flag is recomputed only when a different organization is
        // passed; a blank or whitespace-only adName counts as no ad.
        val hasAd = remember(organization) { mutableStateOf(organization.adInfo.adName.isNotBlank()) }
        Column(
            modifier = (modifier).shapeWithBorder().animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header row is tappable only when there is an ad, so onClick never fires for an
            // organization without one.
            Row(
                modifier = Modifier
                    .clickable(enabled = hasAd.value, onClick = onClick)
                    .padding(start = 14.dp, top = 15.dp, end = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f), // Text занимает максимум свободного места
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.organizations_outsourcer),
                        color = colorResource(id = R.color.grey_aa),
                        fontSize = 14.sp
                    )
                    // Falls back to the empty-outsourcer string when there is no ad; a long name
                    // is cut to one line with an ellipsis.
                    Text(
                        text =
                        if (hasAd.value)
                            organization.adInfo.adName
                        else
                            stringResource(R.string.organizations_outsourcer_emty),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // With no responsibles the pager block below is skipped, so this spacer gives
                    // the card its bottom gap; when responsibles exist but there is no ad, neither
                    // spacer is drawn.
                    if (responsibles.isEmpty()) Spacer(modifier = Modifier.height(8.dp))
                }
                if (hasAd.value) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(id = R.color.grey)
                    )
                }
            }
            // Responsibles are shown only for organizations with an ad, so an empty list or a
            // blank adName hides the whole pager section.
            if (responsibles.isNotEmpty() && hasAd.value) {
                // Keyed on the activity's responsiblesList size, not on the responsibles
                // parameter: going from 2 to 3 entries relaunches the scroll, while a new list of
                // equal size keeps the earlier effect and the list it captured.
                LaunchedEffect(responsiblesList.size, block = organizationsActivityOutsourcersEffect(responsibles))
                HorizontalPager(
                    count = responsibles.size,
                    modifier = Modifier.fillMaxWidth(),
                    state = pagerState,
                    reverseLayout = false,
                    itemSpacing = 20.dp
                ) { page ->
                    val item = responsibles[page]
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 14.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,

                        ) {
                        Icon(
                            modifier = Modifier.size(48.dp),
                            painter = painterResource(R.drawable.ic_profile_circle),
                            contentDescription = null,
                            tint = colorResource(id = R.color.grey_change)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = item.name,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.SansSerif
                            )
                            Text(
                                text = item.type,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
                // With a single responsible there is nothing to swipe to, so the dots are drawn
                // only for two or more pages.
                if (responsibles.size > 1) {
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        activeColor = colorResource(R.color.dot_selected),
                        inactiveColor = colorResource(R.color.dot_default)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is Compose with no inflated layout, and the theme paints the gray
        // background behind it.
        setContent {
            AppTheme(
                backgroundColor = backgroundGrayColor
            ) {
                OrganizationsActivityLayout()
            }
        }
    }

    override fun updateOrganizations(organizations: PersistentList<Organization>) {
        // find returns the first organization flagged isSelected, or null when none is; with A
        // unselected and B and C selected, B becomes selectedOrganization. Both assignments are
        // Compose state writes, so the next frame shows the new list, and a changed selection
        // restarts the layout effect.
        organizationsList = organizations
        selectedOrganization = organizations.find { it.isSelected }
    }

    override fun displayResponsibles(responsibles: PersistentList<Responsible>) {
        // A list of a different size also retriggers the scroll effect in OutsourcersView, because
        // that effect is keyed on this field's size.
        responsiblesList = responsibles
    }

    /**
     * Up navigation behaves like Back; returning true tells the support action bar the event was
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Registered in a property initializer, so it runs during construction, before the activity
     * reaches STARTED as the Activity Result API requires; results of OrganizationSwitchContract
     * go to OrganizationsActivitySwitchResultCallback built with this activity.
     */
    internal val resultOrganizationsListActivity = registerForActivityResult(
        OrganizationSwitchContract(),
        OrganizationsActivitySwitchResultCallback(this)
    )
}
