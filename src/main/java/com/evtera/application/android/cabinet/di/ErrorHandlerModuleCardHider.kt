/*
 * Hides the given Material card by setting it to GONE, so it takes no layout space.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import com.google.android.material.card.MaterialCardView

internal class ErrorHandlerModuleCardHider : (MaterialCardView) -> Unit {
    override fun invoke(view: MaterialCardView) {
        view.visibility = View.GONE
    }
}
