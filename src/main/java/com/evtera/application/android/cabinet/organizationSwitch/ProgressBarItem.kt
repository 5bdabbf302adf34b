/*
 * Lazy-list item content that only renders ProgressBarLayout, kept as one shared top-level lambda.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout

internal val progressBarItemLambda : (@Composable LazyItemScope.() -> Unit) = {
    ProgressBarLayout()
}
