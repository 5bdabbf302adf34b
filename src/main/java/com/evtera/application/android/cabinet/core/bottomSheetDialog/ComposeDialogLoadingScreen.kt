/*
 * Exposes the loading state holder that a Compose dialog reads for progress.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import com.evtera.application.android.cabinet.core.views.statableView.StatableView

interface ComposeDialogLoadingScreen {
    val loadingView: StatableView<*>
}
