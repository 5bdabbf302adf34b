/*
 * A back-arrow menu button that hides the feed search bar by calling setVisibilitySearchBar(false)
 * on the IO dispatcher in the given scope.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.MenuButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FeedActsMenuButton(
    coroutineScope: CoroutineScope,
    viewModel: FeedActsViewModel
) {
    MenuButton(imageVector = Icons.AutoMirrored.Filled.ArrowBack) {
        // The click handler returns at once, and the visibility change runs later on a background
        // thread.
        coroutineScope.launch(Dispatchers.IO) {
            viewModel.setVisibilitySearchBar(false)
        }
    }
}
