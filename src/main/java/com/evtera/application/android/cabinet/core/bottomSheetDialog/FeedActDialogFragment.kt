/*
 * Provides a base dialog fragment that renders its Compose UI with a titled header, a close
 * button, a subclass-supplied content area and a progress overlay. Closing goes through
 * hideDialog, which dismisses at once only while the fragment is resumed. A close request made at
 * any other time is stored in hideIntent and replayed by onResume. Cancel and dismiss both clear
 * the shared loading state so no spinner outlives the dialog.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.cabinet1c.R

abstract class FeedActDialogFragment : BaseDialogFragment(), ComposeDialogLoadingScreen {
    override val loadingView = LoadingStatableCompose()
    /**
     * True only between onResume and onPause; hideDialog checks it before calling dismiss.
     */
    private var allowHide: Boolean = false
    /**
     * Set when hideDialog runs while allowHide is false; onResume clears it and retries the hide.
     */
    private var hideIntent: Boolean = false

    /** Content shown below the dialog header, provided by subclasses. */
    @Composable
    abstract fun DialogContent()

    @Composable
    fun BaseDialogLayout() {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.feed_threads),
                    modifier = Modifier.align(Alignment.Center),
                    color = textColorPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp
                )
                MenuButton(R.drawable.ic_dialog_close, Modifier.align(Alignment.CenterEnd)) {
                    hideDialog()
                }
            }
            // Non-filling weight lets this area shrink to the height left under the header,
            // without stretching when the content is short.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, false),
                        contentAlignment = Alignment.TopStart
                    ) {
                    }
                    DialogContent()
                }
                // Drawn after the column in the same Box, so the progress layout stacks over the
                // content while loading.
                if (loadingView.progressBarState.isProgress) {
                    ProgressBarLayout()
                }
            }
        }
    }

    /**
     * Does nothing when the fragment is not added. Otherwise it dismisses now, or defers the
     * dismiss until the next onResume.
     */
    fun hideDialog() {
        if (isAdded) {
            if (allowHide) {
                dismiss()
            } else {
                hideIntent = true
            }
        }
    }

    /**
     * Resets both loading flags when the user cancels; being final, subclasses cannot change this.
     */
    final override fun onCancel(dialog: DialogInterface) {
        loadingView.progressBarState.isProgress = false
        loadingView.swipeRefreshState.isRefreshing = false
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            isNestedScrollingEnabled = true
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // survives the view being detached and reattached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    BaseDialogLayout()
                }
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadingView.progressBarState.isProgress = false
        loadingView.swipeRefreshState.isRefreshing = false
    }

    final override fun onPause() {
        // Cleared before super.onPause so any hide request from here on is deferred, not
        // dismissed.
        allowHide = false
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Must be set before the replay below, or hideDialog would only store the intent again.
        allowHide = true
        if (hideIntent) {
            // Cleared before the retry, so a successful replay leaves no stale intent behind.
            hideIntent = false
            hideDialog()
        }
    }
}
