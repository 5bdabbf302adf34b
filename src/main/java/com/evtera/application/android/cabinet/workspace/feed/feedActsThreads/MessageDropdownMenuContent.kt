/*
 * Fills a message's context menu with up to five items, each shown only when its condition on the
 * message and the screen holds. Copy is the only item that always appears. Retry, cancel and copy
 * call into separate action classes, which also get dropdownWithOffset. Open and quote act inline
 * and then set dropdownWithOffset to null.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.evtera.application.android.cabinet.core.composeUI.DropdownItem
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.cabinet1c.R

internal class MessageDropdownMenuContent(
    private val item: MessageItem,
    private val viewModel: FeedActsThreadViewModel,
    private val openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    private val clipboardManager: ClipboardManager,
    private val context: AppCompatActivity,
    private val outsourcerMode: OutsourcerMode,
    private val messageQuote: QuoteArgs,
    private val dropdownWithOffset: MutableState<Dp?>,
    private val searchIsEnabled: State<Boolean>,
    private val closed: State<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // Retry appears only for a locally created message whose send failed.
        if (item.message.isLocal && item.message.sendStatus == MessageSendStatus.ERROR) {
            // The callback is remembered with viewModel and item as keys, so a new message item
            // creates a new action.
            DropdownItem(
                text = stringResource(R.string.feed_menu_send_repeat),
                onClick = remember(viewModel, item) { RepeatSendingAction(viewModel, item, dropdownWithOffset) }
            )
        }
        // Open appears only while search is on, presumably to jump from a search hit to the
        // message.
        if (searchIsEnabled.value) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_open),
                onClick = remember(openThreadMessage, item) {
                    {
                        // The thread id comes from the view model, not from the message.
                        openThreadMessage(item.message.id, viewModel.feedThreadId)
                        dropdownWithOffset.value = null
                    }
                }
            )
        }
        // The copy action gets the activity along with the clipboard and the message.
        DropdownItem(
            text = stringResource(R.string.feed_menu_copy),
            onClick = remember(clipboardManager, item, context) {
                CopyMessageAction(
                    clipboardManager,
                    item,
                    context,
                    dropdownWithOffset
                )
            }
        )
        // Delete is offered for every local message, whatever its status. A failed local message
        // therefore shows both retry and delete.
        if (item.message.isLocal) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_send_delete),
                onClick = remember(viewModel, item) {
                    CancelSendingAction(viewModel, item, dropdownWithOffset)
                }
            )
        }
        // Quoting needs all three conditions: the message is not local, the mode is client, and
        // the thread is not closed.
        if (!item.message.isLocal && outsourcerMode.isClient() && !closed.value) {
            DropdownItem(
                text = stringResource(R.string.feed_menu_quote),
                onClick = remember(viewModel, messageQuote) {
                    {
                        // The quote is stored on the outgoing message draft, and the menu then
                        // clears dropdownWithOffset.
                        viewModel.sendingMessage.quote = messageQuote
                        dropdownWithOffset.value = null
                    }
                }
            )
        }
    }
}
