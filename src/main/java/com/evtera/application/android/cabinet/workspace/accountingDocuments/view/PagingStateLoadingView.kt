/*
 * Drives a progress view, a swipe-to-refresh spinner and optional empty-state views from the load
 * states of a paging adapter. The views are fetched through provider lambdas on every load-state
 * callback, so any of them may be null and is then skipped. The listener keeps the previous
 * callback's states in lastPagingState, and the empty check compares against them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import android.view.View
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.core.views.DefaultStateLayout

class PagingStateLoadingView(
    private val progressViewProvider: () -> View?,
    private val swipeRefreshLayoutProvider: () -> SwipeRefreshLayout?,
    private val emptyStateViewProvider: () -> DefaultStateLayout? = { null },
    private val emptyStateLayoutProvider: () -> View? = { null },
){
    private val emptyState: (Boolean) -> Unit = {  }
    // Holds the states from the previous callback. It is null until the first callback finishes,
    // so that first callback can never count as empty.
    private var lastPagingState: CombinedLoadStates? = null
    fun attachPagingDataAdapter(pagingDataAdapter: PagingDataAdapter<*, *>) {
        pagingDataAdapter.addLoadStateListener { loadState ->
            val swipeRefreshLayout = swipeRefreshLayoutProvider()
            val progressView = progressViewProvider()
            val isLoading = loadState.source.refresh == LoadState.Loading
            // The progress view is left alone only while the swipe spinner is refreshing during a
            // load, so the two spinners never show together. Otherwise it shows only during a
            // refresh load while the adapter has no items.
            if ((swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing || !isLoading) && progressView != null) {
                progressView.isVisible = isLoading && pagingDataAdapter.itemCount < 1
            }
            if (!isLoading && swipeRefreshLayout != null) {
                swipeRefreshLayout.isRefreshing = false
            }
            val emptyStateView = emptyStateViewProvider()
            val emptyStateLayout = emptyStateLayoutProvider()
            // Empty only right after a finished refresh that yielded no items
            val isEmptyState =
                loadState.source.refresh is LoadState.NotLoading &&
                        loadState.source.append is LoadState.NotLoading &&
                        loadState.source.prepend is LoadState.NotLoading &&
                        loadState.append.endOfPaginationReached &&
                        loadState.prepend.endOfPaginationReached &&

                        lastPagingState?.source?.refresh is LoadState.Loading &&
                        pagingDataAdapter.itemCount < 1

            emptyState.invoke(isEmptyState)

            emptyStateLayout?.isVisible = isEmptyState
            emptyStateView?.view?.isVisible = isEmptyState

            // This must stay after the empty check, because that check reads the prior states.
            lastPagingState = loadState
        }
    }
}
