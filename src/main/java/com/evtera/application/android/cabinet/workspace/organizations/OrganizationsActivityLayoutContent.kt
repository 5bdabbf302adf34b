/*
 * Draws the organizations screen body from the activity's current state: the selected
 * organization's avatar with a loading spinner over it, its name as a row that opens the
 * organization switcher, the responsibles block, and a column of action buttons ending with the
 * app version. The invoke without arguments only delegates to the activity's
 * OrganizationsActivityLayout, while the PaddingValues variant builds the content itself. Values
 * such as selectedOrganization, organizationsList and outsourcerMode are read from the activity on
 * each composition. Click handlers are wrapped in remember keyed on the activity, so they are
 * reused across recompositions.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.workspace.organizations.view.FlatCardButton
import com.evtera.cabinet1c.R

class OrganizationsActivityLayoutContent(private val activity: OrganizationsActivity) {

    @Composable
    operator fun invoke() {
        activity.OrganizationsActivityLayout()
    }

    /**
     * The scaffold's bottom inset is added on top of the uniform 16dp, so with a 56dp inset the
     * last button ends 72dp above the bottom. Both paddings come after verticalScroll and
     * therefore lie inside the scrolled content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .padding(bottom = paddingValues.calculateBottomPadding()),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {

                val selectedOrganization = activity.selectedOrganization
                // With no selected organization the avatar gets an empty name.
                val name = selectedOrganization?.name ?: ""

                Avatar(
                    name = name,
                    fontSize = 40.sp,
                    size = 105.dp
                )

                // The spinner sits over the centre of the avatar only while the loading view
                // reports progress.
                if (activity.loadingView.progressBarState.isProgress()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }

            // Passing this interaction source with a null indication makes the row clickable
            // without any ripple or pressed highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // The switch handler checks for itself whether switching is possible, so the row stays
            // clickable even when no arrow is shown.
            val onClick = remember(activity) { OrganizationsActivityOrganizationSwitchClick(activity) }

            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(interactionSource, null, onClick = onClick)
                    .padding(
                        top = 2.dp,
                        bottom = 10.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val selectedOrganization = activity.selectedOrganization
                val name = selectedOrganization?.name ?: ""
                // A weight with fill false lets the name take only the width it needs and shrink
                // to make room for the arrow, cutting long names to one ellipsized line.
                Text(
                    text = name,
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The arrow appears only for a client with at least two organizations. A client
                // with one organization sees the bare name, and in outsourcer mode no arrow shows,
                // although a click still opens the switcher.
                if (!activity.outsourcerMode.isClient()) return@Row
                if (activity.organizationsList.size <= 1) return@Row

                val painter = painterResource(id = R.drawable.ic_arrow_down)
                val modifierReset =
                    Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = modifierReset,
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey))
                )
            }


            // блок аутсорсеров
            val selectedOrganization = activity.selectedOrganization
            // The responsibles block is skipped entirely while no organization is selected.
            if (selectedOrganization != null) {
                val modifier = Modifier.fillMaxWidth()
                val responsibles = activity.responsiblesList
                val onEmail = remember(activity) { OpenOutsourcerAction(activity) }

                activity.OutsourcersView(
                    modifier = modifier,
                    organization = selectedOrganization,
                    responsibles = responsibles,
                    onClick = onEmail
                )
            }

            // блок кнопок

            FlatCardButton(
                icon = R.drawable.ic_agents,
                string = stringResource(R.string.organizations_agents),
                onClick = remember(activity) { OpenAgentsAction(activity) }
            )

            FlatCardButton(
                icon = R.drawable.ic_organizations_contract,
                string = stringResource(R.string.organizations_contract),
                onClick = remember(activity) { OpenContractAction(activity) }
            )

            FlatCardButton(
                icon = R.drawable.ic_organizations_settings,
                string = stringResource(R.string.organizations_settings),
                onClick = remember(activity) { OpenAccountAction(activity) }
            )

            FlatCardButton(
                icon = R.drawable.ic_feedback,
                string = stringResource(R.string.organizations_feedback),
                onClick = remember(activity) { OpenFeedbackAction(activity) }
            )

            val clipboardManager = LocalClipboardManager.current
            val coroutineScope = rememberCoroutineScope()

            // The label and the copied text both use the literal 2.4.6, so they must change
            // together. With showArrow set to false, this card has no navigation arrow.
            FlatCardButton(
                icon = R.drawable.ic_version,
                string = activity.getString(R.string.app_version, "2.4.6"),
                showArrow = false,
                onClick = remember(
                    key1 = coroutineScope,
                    key2 = activity,
                    key3 = clipboardManager
                ) {
                    {
                        // The handler is rebuilt only when the scope, activity or clipboard
                        // changes. Each click launches into the composition's scope, which is
                        // cancelled when this content leaves the composition.
                        coroutineScope.launch {
                            clipboardManager.setText(AnnotatedString("2.4.6"))
                        }
                    }
                }
            )
        }
    }
}
