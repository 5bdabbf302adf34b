/*
 * Hosts Compose content inside a dialog fragment. onCreateView builds a ComposeView that draws
 * BaseDialogLayout under AppTheme: a title row with a close button, the subclass's Content and
 * Footer, and a progress overlay. Subclasses supply title and Footer, and may override Content and
 * clearState. Closing goes through hideDialog, which dismisses only while the fragment is resumed;
 * a close asked for while paused is stored and replayed in onResume. Cancel and dismiss both call
 * clearState and reset the shared loadingView flags, and showDialog keeps repeated calls from
 * showing the dialog twice.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.cabinet1c.R

/**
 * isFullscreen is passed as the fill flag of both weight modifiers, so only a fullscreen dialog
 * forces the body and content boxes to fill the leftover column height.
 */
abstract class ComposeDialogFragment(private val isFullscreen: Boolean) : BaseDialogFragment(),
    ComposeDialogLoadingScreen {
    /**
     * True only from the end of onResume until onPause, the window in which hideDialog may call
     * dismiss directly.
     */
    private var allowHide: Boolean = false
    /**
     * Records a hide asked for while allowHide was false; onResume consumes it and retries.
     */
    private var hideIntent: Boolean = false
    /**
     * Set once show has been requested, before the transaction runs; cleared on dismiss.
     */
    private var showRequested: Boolean = false
    /**
     * Final, so the layout's progress overlay and subclasses share this one state holder.
     */
    final override val loadingView = LoadingStatableCompose()

    @Composable
    abstract fun Footer()

    @Composable
    abstract fun title(): String

    @Composable
    open fun Content() {}

    /**
     * Runs from both onCancel and onDismiss, and a cancelled dialog also gets dismissed, so it can
     * run twice for one close.
     */
    open fun clearState() {}

    @Composable
    fun BaseDialogLayout() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = title(),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 20.sp
                )
                MenuButton(
                    R.drawable.ic_dialog_close,
                    Modifier.align(Alignment.CenterEnd)
                ) { hideDialog() }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, isFullscreen),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, isFullscreen),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Content()
                    }
                    Footer()
                }
                // Drawn after the inner Column in the same Box, so the progress bar covers Content
                // and Footer while loading.
                if (loadingView.progressBarState.isProgress) {
                    ProgressBarLayout()
                }
            }
        }
    }


    /**
     * Clears the loading flags so a later show does not start with a spinner left over from this
     * one.
     */
    final override fun onCancel(dialog: DialogInterface) {
        clearState()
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
            // The composition is disposed with the fragment's view lifecycle, not when the view
            // detaches from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    BaseDialogLayout()
                }
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets a later showDialog call go through again once this dialog is gone.
        showRequested = false
        clearState()
        loadingView.progressBarState.isProgress = false
        loadingView.swipeRefreshState.isRefreshing = false
    }

    final override fun onPause() {
        // Cleared before super.onPause, so any hide from this point on is deferred until the next
        // onResume.
        allowHide = false
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Set after super.onResume, so the replayed hideDialog below sees allowHide true and
        // dismisses.
        allowHide = true
        if (hideIntent) {
            hideIntent = false
            hideDialog()
        }
    }

    /**
     * When the fragment is not added, the request is dropped rather than queued, so a hide before
     * show has no effect.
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

    fun showDialog(manager: FragmentManager) {
        // Skipping when already added or already requested keeps repeated calls from showing a
        // second copy under the same class-name tag.
        if (!isAdded && !showRequested) {
            showRequested = true
            // The class name is the transaction tag, so each subclass gets its own tag.
            show(manager, this::class.java.name)
        }
    }
}
