/*
 * Builds the dropdown menu for one chat message as a composable lambda that runs inside a
 * ColumnScope. Which items appear depends on the message and the screen. Retry shows for local
 * messages whose send failed, and open shows when search is on. Copy always shows, delete shows
 * for local messages, and quote shows for non-local messages in client mode. Every click does its
 * action and then sets the shared dropdownWithOffset state to null.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

import com.evtera.application.android.cabinet.core.composeUI.DropdownItem
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.getCopyText
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.cabinet1c.R

class MessageMenuContent(
    private val item: MessageItem,
    private val viewModel: FeedActsViewModel,
    private val openTopicMessage: (
        FeedActId?,
        FeedTopicId?,
        Boolean
    ) -> Unit,
    private val clipboardManager: ClipboardManager,
    private val context: AppCompatActivity,
    private val outsourcerMode: OutsourcerMode,
    private val messageQuote: QuoteArgs,
    private val dropdownWithOffset: MutableState<Dp?>,
    private val searchIsEnabled: State<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A failed local message also passes the delete check below, so it gets both retry and
        // delete.
        if (item.message.isLocal && item.message.sendStatus == MessageSendStatus.ERROR) {
            // Each onClick lambda is kept with remember, keyed on its inputs, so it is rebuilt
            // only when those inputs change between recompositions.
            DropdownItem(
                text = stringResource(R.string.feed_menu_send_repeat),
                onClick = remember(viewModel, item) {
                    {
                        viewModel.feedChatRepository.repeatSending(item.message.id)
                        // Every item ends with this reset, so one click both acts and clears the
                        // shared dropdown state.
                        dropdownWithOffset.value = null
                    }
                }
            )
        }

        // The item reads searchIsEnabled.value inside the composable, so it appears or disappears
        // when that state changes.
        if (searchIsEnabled.value) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_open),
                onClick = remember(openTopicMessage, item) {
                    {
                        // Opens by message id only, with a null topic id and a false flag, unlike
                        // TopicOpenHandler, which passes a topic id.
                        openTopicMessage(
                            item.message.id,
                            null,
                            false
                        )
                        dropdownWithOffset.value = null
                    }
                }
            )
        }

        // Copy has no condition, so every message shows at least this one item.
        DropdownItem(
            text = stringResource(R.string.feed_menu_copy),
            onClick = remember(clipboardManager, item, context) {
                {
                    // The copy text is built at click time from the message and the context, then
                    // wrapped in an AnnotatedString for the clipboard.
                    clipboardManager.setText(
                        AnnotatedString(item.message.getCopyText(context))
                    )
                    dropdownWithOffset.value = null
                }
            }
        )

        if (item.message.isLocal) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_send_delete),
                onClick = remember(viewModel, item) {
                    {
                        // Cancelling needs the view model's topic and organization ids as well as
                        // the message id. The returned stream runs only once subscribed, and
                        // nothing here reacts to its result.
                        viewModel.feedChatRepository.cancelSending(
                            item.message.id,
                            viewModel.feedTopicId,
                            viewModel.organizationId
                        )
                            .subscribe()
                        dropdownWithOffset.value = null
                    }
                }
            )
        }

        // Quote is offered only for non-local messages and only when outsourcerMode.isClient() is
        // true.
        if (!item.message.isLocal && outsourcerMode.isClient()) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_quote),
                onClick = remember(viewModel, messageQuote) {
                    {
                        // Only stores messageQuote on the view model's sendingMessage; nothing is
                        // sent at this point.
                        viewModel.sendingMessage.quote = messageQuote
                        dropdownWithOffset.value = null
                    }
                }
            )
        }
    }
}
