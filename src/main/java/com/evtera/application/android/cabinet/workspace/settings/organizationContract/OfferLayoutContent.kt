/*
 * Draws the offer screen as a composable function object, so the navigation graph can hold it as a
 * value. A scrolling column shows the offer HTML from shared state, with an accept button beneath
 * it. The button hands the view model and the navigation controller to OfferUpdateAndBack.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.StaticHtmlCompose
import com.evtera.cabinet1c.R

class OfferLayoutContent(
    private val paddingValues: PaddingValues,
    private val viewModel: ContractActivityViewModel,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Scroll comes before padding in the chain, so the padding belongs to the scrolled content
        // and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null offer form is drawn as an empty string, so the screen appears before the
            // offer has loaded.
            StaticHtmlCompose(
                html = viewModel.state.organizationOfferForm ?: "",
                modifier = Modifier.weight(1f),
            )

            AccentButton(
                text = R.string.contract_offer_accept,
                modifier = Modifier
                    .padding(18.dp)
                    .fillMaxWidth(1f),
                onClick = remember(viewModel, navController) {
                    // Keyed on viewModel and navController, so recompositions reuse one handler
                    // unless either of them changes.
                    OfferUpdateAndBack(viewModel, navController)
                },
            )
        }

    }
}
