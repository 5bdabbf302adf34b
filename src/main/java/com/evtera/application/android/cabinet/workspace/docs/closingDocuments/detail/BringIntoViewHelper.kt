/*
 * Lets a caller scroll a requester's composable into view from a coroutine.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun bringIntoViewOnce(requester: BringIntoViewRequester) {
    // Suspending call, so it must run inside a coroutine.
    requester.bringIntoView()
}
