/*
 * Shows one footer row under a paged list. It is a spinner while a page loads and a retry button
 * otherwise, using views from LoadStateItemLayout that the holder exposes; tapping retry calls the
 * owner's lambda.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.view

import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoContext

class AccountingLoadStateAdapter(
    val retry: () -> Unit
) : LoadStateAdapter<AccountingLoadStateAdapter.AccountingLoadStateViewHolder>() {

    init {
        // The base adapter does not draw NotLoading as an item, so the list starts with no footer
        // row.
        loadState = LoadState.NotLoading(false)
    }

    override fun onBindViewHolder(holder: AccountingLoadStateViewHolder, loadState: LoadState) {
        with(holder) {
            val isLoading = loadState is LoadState.Loading
            progressView.isVisible = isLoading
            // Any other state that gets bound, such as Error, shows the retry button instead.
            retryView.isVisible = !isLoading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): AccountingLoadStateViewHolder {
        val layoutView = LoadStateItemLayout(
            AnkoContext.createReusable(parent.context, parent)
        )

        val holder = AccountingLoadStateViewHolder(layoutView)
        // Wired once per created holder, because the callback does not depend on the bound state.
        holder.retryView.setOnClickListener {
            retry()
        }

        return holder
    }

    class AccountingLoadStateViewHolder(
        layoutView: LoadStateItemLayout
    ) : RecyclerView.ViewHolder(layoutView.container) {

        val progressView: ProgressBar = layoutView.progressView
        val retryView: Button = layoutView.retryView
    }
}
