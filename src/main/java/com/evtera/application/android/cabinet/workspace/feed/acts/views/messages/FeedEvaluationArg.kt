/*
 * Bundles three callbacks with the same signature, each taking an act id and an EvaluationAction,
 * so they travel together as one value.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

data class FeedEvaluationArg(
    val likeMessage: (actId: FeedActId, evaluationAction: EvaluationAction) -> Unit,
    val dislikeMessage: (actId: FeedActId, evaluationAction: EvaluationAction) -> Unit,
    val notResolvedMessage: (actId: FeedActId, evaluationAction: EvaluationAction) -> Unit,
)
