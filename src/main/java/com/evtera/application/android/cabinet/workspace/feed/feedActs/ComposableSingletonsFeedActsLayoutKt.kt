/*
 * Singleton holding three Compose lambdas from this package: the dialog confirm label, the error
 * dialog title and the topic-unreachable message. Each is wrapped once by composableLambdaInstance
 * with a fixed key and tracking off.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsFeedActsLayoutKt {

    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-353632799, false, feedActsDialogOkText)

    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-1044544485, false, feedActsDialogErrorText)

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-812875974, false, feedActsTopicUnreachableText)
}
