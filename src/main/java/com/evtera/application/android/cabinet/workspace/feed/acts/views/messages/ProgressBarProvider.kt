/*
 * Returns the progress view of the fragment's contract list layout, read anew on each call rather
 * than cached.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.widget.ProgressBar
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment

class ProgressBarProvider(private val fragment: ContractListFragment) : Function0<ProgressBar?> {

    override fun invoke(): ProgressBar? {
        // Yields null while contractListLayout is null.
        return fragment.contractListLayout?.progressView
    }

}
