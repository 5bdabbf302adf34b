/*
 * Captures one EvaluationRequestWidget call, with its request model, text size, enabled state and
 * three click callbacks, so invoke can replay it on a supplied Composer with the same arguments in
 * the same order.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest

class EvaluationRequestWidgetRestart(
    private val modifier: Modifier,
    private val evaluationRequest: FeedActOptionsEvaluationRequest,
    private val textSize: Float,
    private val isEnabled: Boolean,
    private val onTextActionClick: () -> Unit,
    private val onLeftActionClick: () -> Unit,
    private val onRightActionClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The callbacks pass through as captured; the stored changed value gets bit 0 set, so 2
        // becomes 3, before updateChangedFlags adjusts it.
        EvaluationRequestWidget(
            modifier,
            evaluationRequest,
            textSize,
            isEnabled,
            onTextActionClick,
            onLeftActionClick,
            onRightActionClick,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
