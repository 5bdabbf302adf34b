/*
 * Shows the organizations the view model lists as a tappable column, drawing the current
 * organization in medium weight. A tap asks the view model to switch to that organization and then
 * leaves through onBack. The back arrow in the title bar also calls onBack, but without switching.
 */
package com.evtera.application.android.cabinet.workspace.feed.organizations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import org.kodein.di.instance

/**
 * The organizations to switch the chat to; a tap selects one and goes back.
 */
@Composable
fun FeedOrganizationsLayout(organizationId: OrganizationId, onBack: () -> Unit) {
    // Built from three injected instances; the third is the error handler bound under the
    // ErrorHandlerType.ALL tag.
    val viewModel = bindProviderViewModel<FeedOrganizationsViewModel> {
        FeedOrganizationsViewModel(instance(), instance(), instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL))
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.toolbar_feed_title),
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back icon takes its content description from a string resource,
                        // which accessibility services read out.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            // Rows follow the order of organizationList. The row whose identity equals
            // organizationId is drawn in medium weight, and every other row in normal weight.
            items(viewModel.organizationList) { organization ->
                Text(
                    text = organization.name,
                    color = textColorPrimary,
                    fontSize = 16.sp,
                    fontWeight = if (organization.identity == organizationId) FontWeight.Medium else FontWeight.Normal,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The switch is requested before onBack, so it is issued even though
                            // this screen leaves right after.
                            viewModel.switchOrganization(organization.identity)
                            onBack()
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                )
            }
        }
    }
}
