package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composer
import kotlin.NoWhenBranchMatchedException

object NoWhenBranchOutline {
    // Emits an empty replaceable group, then hands back the exception for an unmatched branch.
    fun emptyGroupException(key: Int, composer: Composer): NoWhenBranchMatchedException {
        // The start and end pair keeps group nesting balanced even though nothing is emitted.
        composer.startReplaceableGroup(key)
        composer.endReplaceableGroup()
        return NoWhenBranchMatchedException()
    }
}
