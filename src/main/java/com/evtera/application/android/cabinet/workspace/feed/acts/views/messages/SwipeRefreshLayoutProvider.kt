/*
 * Looks up the swipe refresh layout of the fragment's contract list layout on every call rather
 * than holding a reference to it.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment

class SwipeRefreshLayoutProvider(private val fragment: ContractListFragment) :
    Function0<SwipeRefreshLayout?> {

    override fun invoke(): SwipeRefreshLayout? {
        // Yields null when contractListLayout is null.
        return fragment.contractListLayout?.swipeRefreshLayout
    }

}
