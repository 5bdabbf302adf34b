/*
 * Singleton wrapping the active-threads header and the two 15 dp spacer rows as ComposableLambda
 * instances. Each has its own fixed key and tracking off, so lazy list items can reuse them.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsThreadDialogFragmentKt {

    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(994258224, false, activeThreadsHeader)

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(1978791710, false, threadDialogSpacer1)

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-1949722891, false, threadDialogSpacer2)
}
