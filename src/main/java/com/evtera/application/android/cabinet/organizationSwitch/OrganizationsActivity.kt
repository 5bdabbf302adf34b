/*
 * Shows a paged list of organizations in Compose and returns the chosen one to the caller as an
 * activity result. onCreate reads three boolean extras from the launching intent and then sets the
 * content to Organizations. Organizations binds the view model, collects its paging flow into
 * LazyPagingItems, and starts error handlers whenever the append or refresh load state changes.
 * The empty-state text depends on the activity's isOutsourcer flag. returnResult packs the picked
 * organization's id and name, plus the first-launch flag, into the result intent and closes the
 * screen.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.composeUI.clickWithoutRipple
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorRed
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindViewModel
import org.kodein.di.DI
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.cabinet1c.R

class OrganizationsActivity : BaseActivity() {

    /**
     * Set from the outsourcerMode extra in onCreate, or false when the extra is absent;
     * EmptyStateLayout uses it to pick its message.
     */
    internal var isOutsourcer = false
    /**
     * Set from the isFeed extra in onCreate, or false when the extra is absent.
     */
    internal var isFeedOrganizationsList = false
    /**
     * Only passed back to the caller under firstOpenKey, so the caller can tell whether this was
     * the first-launch selection.
     */
    private var isFirstLaunch = false

    /**
     * The caller gets RESULT_OK with the id, name and first-launch extras; finish closes the
     * activity, so picking an organization always ends this screen.
     */
    internal fun returnResult(organization: Organization) {
        val intent = Intent()
        intent.putExtra("organizationsIdKey", organization.identity.value)
        intent.putExtra("organizationsNameKey", organization.name)
        intent.putExtra("firstOpenKey", isFirstLaunch)
        setResult(RESULT_OK, intent)
        finish()
    }

    @Composable
    fun Organizations() {
        // remember keeps one view model across recompositions, so the DI module is not rebuilt and
        // bound again on every frame.
        val viewModel = remember {
            DI.lazy(init = OrganizationSwitchViewModelModule(di, this))
                .bindViewModel<OrganizationSwitchViewModel>(this)
        }
        val lazyItems: LazyPagingItems<OrganizationData> =
            viewModel.organizationsFlow.collectAsLazyPagingItems()

        // Keyed on load state and item count so it recomputes as pages arrive; it is true while no
        // items are loaded, including during the first refresh before any page comes back.
        val isEmptyStateVisible = remember(lazyItems.loadState, lazyItems.itemCount) {
            derivedStateOf {
                lazyItems.itemCount == 0
            }
        }

        // Keyed on the append state so the error is reported once each time a page load turns
        // into Error, not on every recomposition.
        LaunchedEffect(lazyItems.loadState.append) {
            OrganizationsAppendErrorHandler(lazyItems, viewModel).handle()
        }
        // Restarts each time the refresh state changes, covering the initial load and any reload
        // of the whole list.
        LaunchedEffect(lazyItems.loadState.refresh) {
            OrganizationsRefreshErrorHandler(lazyItems, viewModel).handle()
        }

        // The top bar and content helpers are constructed and then invoked immediately, with the
        // Scaffold's inner padding passed to the content.
        Scaffold(
            topBar = { OrganizationsTopBar(this, viewModel)() },
            content = { OrganizationsScreenContent(isEmptyStateVisible, lazyItems, viewModel, this)(it) }
        )
    }

    @Composable
    fun OrganizationsList(
        lazyItems: LazyPagingItems<OrganizationData>,
        viewModel: OrganizationSwitchViewModel,
    ) {
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // One row per loaded item; the helper gets the index and builds the row from it.
            items(lazyItems.itemCount) { index ->
                OrganizationsActivityOrganizationsListItem(lazyItems, this@OrganizationsActivity, scope, viewModel)(this, index)
            }

            // An append state is either Loading or Error, never both, so at most one footer is
            // added: a progress item while the next page loads, or a retry row after it fails.
            if (lazyItems.loadState.append is LoadState.Loading) {
                item(content = progressBarItemLambda)
            }
            if (lazyItems.loadState.append is LoadState.Error) {
                item {
                    OrganizationsListRetryItem(this@OrganizationsActivity, lazyItems)
                }
            }
        }
    }

    @Composable
    fun RetryButton(onRetry: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The error text and the retry action share one row, pushed to opposite ends, and each
            // is limited to a single line.
            Text(
                text = stringResource(R.string.organization_list_page_load_error),
                color = textColorRed,
                fontSize = 16.sp,
                maxLines = 1,
            )
            Text(
                modifier = Modifier.clickWithoutRipple(true) {
                    onRetry()
                },
                text = stringResource(R.string.organization_list_page_load_retry),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun EmptyStateLayout(isClientSearch: Boolean) {
        // For an outsourcer, a search with no results shows "client not found" and an empty list
        // without a search shows "list empty". Any non-outsourcer sees the "feed organization not
        // found" message, whatever isClientSearch is.
        DefaultStateLayout(
            icon = R.drawable.ic_empty_state_client,
            textRes = when {
                isOutsourcer && isClientSearch -> R.string.organization_list_client_not_found
                isOutsourcer && !isClientSearch -> R.string.organization_list_empty
                else -> R.string.feed_organization_not_found
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras default to false. The flags are read before setContent, so the first
        // composition already sees them.
        intent.apply {
            isOutsourcer = getBooleanExtra("outsourcerMode", false)
            isFeedOrganizationsList = getBooleanExtra("isFeed", false)
            isFirstLaunch = getBooleanExtra("firstLaunch", false)
        }

        setContent {
            AppTheme(
                backgroundColor = backgroundGrayColor,
            ) {
                Organizations()
            }
        }
    }

}
