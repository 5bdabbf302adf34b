package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtera.application.android.cabinet.workspace.docs.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs [block] once the lifecycle is at least CREATED, then cancels the launching
 * coroutine so the block is not repeated on later lifecycle transitions.
 */
fun LifecycleOwner.launchWhenCreated(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            block()
            // repeatOnLifecycle only returns when its calling coroutine is cancelled, so this
            // cancel is what lets the launched coroutine finish.
            this@launch.cancel()
        }
    }
}

/**
 * Runs [block] once the fragment is RESUMED, then cancels the launching
 * coroutine so the block is not repeated on later lifecycle transitions.
 */
fun DocumentsFragment.launchWhenResumed(
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
            // If the fragment leaves RESUMED before block returns, block is cancelled and restarts
            // from the beginning on the next resume.
            this@launch.cancel()
        }
    }
}
