/*
 * Draws the top of the organization picker as a composable function object: a centered app bar
 * whose back button calls the activity's onBackPressed, followed by a white search bar bound to
 * the view model's search text state. The activity and view model are held as fields and read
 * again on each recomposition.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.SearchView
import com.evtera.cabinet1c.R

internal class OrganizationsContent(
    private val activity: OrganizationsActivity,
    private val viewModel: OrganizationSwitchViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CenterTopAppBar(
                title = stringResource(R.string.feed_organizations_title),
                navigationIcon = { BackButton { activity.onBackPressed() } },
                elevation = Elevation.NONE
            )


            Box(modifier = Modifier
                .fillMaxWidth(1f)
                .background(color = Color.White, shape = RectangleShape)
                .padding(horizontal = 16.dp, vertical = 10.dp), contentAlignment = Alignment.TopStart) {
                // The view model's searchTextState is handed over as is, so the field and the view
                // model share one text holder.
                SearchView(modifier = Modifier.fillMaxWidth(1f), text = viewModel.searchTextState)
            }
        }
    }
}
