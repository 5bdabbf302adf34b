/*
 * Shows a one-off snackbar saying payment is awaited. The decision uses the view model's state at
 * the moment of the call.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.evtera.cabinet1c.R

internal class ContractPaymentSnackbar(
    private val viewModel: ContractActivityViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) {

    // Shows the "awaiting payment" hint while a paid offer is still being concluded.
    suspend fun show() {
        val state = viewModel.state

        // Payment counts as involved if the offer is at its payment step or the current contract
        // has payment. A null offer, organization or contract counts as false.
        if (state.organizationOffer?.paymentStep == true || state.organization?.contract?.hasPayment == true) {
            // Even when payment is involved, the hint is shown only while the offer is being
            // concluded.
            if (state.organization?.contract?.isOfferConcluding == true) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the
                // caller's coroutine waits here.
                snackbarHostState.showSnackbar(
                    message = context.getString(R.string.contract_payment_await),
                )
            }
        }
    }
}
