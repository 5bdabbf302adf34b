package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.core.bottomSheetDialog.FeedActDialogFragment
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

/**
 * Hosts the thread list. onOpenThread receives the act id and an optional thread id.
 */
@Suppress("ktlint:standard:class-naming")
class ThreadDialogFragment(
    val viewModel: FeedActsViewModel,
    val onOpenThread: (FeedActId, FeedThreadId?) -> Unit,
): FeedActDialogFragment()
