package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Suspends until scrolling finishes, so it must be called from a coroutine.
 */
suspend fun bringIntoViewOnce(requester: BringIntoViewRequester) {
    requester.bringIntoView()
}
