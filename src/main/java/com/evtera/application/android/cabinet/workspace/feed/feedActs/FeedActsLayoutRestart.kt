/*
 * Restart lambda that Compose calls to run FeedActsLayout again when its scope is invalidated. It
 * captures every argument of the first call plus its two changed-flag words and passes them back
 * unchanged with the composer it receives. The flags parameter it is given is not read; the
 * captured words are used instead.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/**
 * The fields are only forwarded to FeedActsLayout: the two router callbacks handle navigation, and
 * state is the mutable filter parameters.
 */
class FeedActsLayoutRestart(
    private val topic: FeedMode,
    private val lastAccessTopicId: FeedTopicId?,
    private val controller: SoftwareKeyboardController,
    private val model: FeedActsViewModel,
    private val newActMode: OutsourcerMode,
    private val contragentOrganizationId: OrganizationId,
    private val state: MutableState<FilterParameters?>,
    private val userId: FeedTopicId,
    private val routerChatMain: (FeedActId, FeedTopicId, Boolean) -> Unit,
    private val routerThreadMain: (FeedActId, FeedThreadId) -> Unit,
    private val hideBottomMenu: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {

    // Повторный вызов FeedActsLayout с исходными аргументами при рекомпозиции
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 into the first word sets the bit that forces this call to recompose.
        // updateChangedFlags then adapts the saved flags for the restart, and the second word is
        // passed through without that bit.
        FeedActsLayout(
            feedMode = topic,
            lastAccessTopicId = lastAccessTopicId,
            controller = controller,
            domainModel = model,
            newActmode = newActMode,
            contragentOrganizationId = contragentOrganizationId,
            filterParameters = state,
            userId = userId,
            routerChatMain = routerChatMain,
            routerThreadMain = routerThreadMain,
            hideBottomMenu = hideBottomMenu,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
