package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.evtera.application.android.cabinet.core.fullDateWithSpacesFormat
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.htmlSpannedStringResource
import com.evtera.cabinet1c.R

@Composable
fun MessengerSystemMessage(
    args: MessageArgs
) {
    val feedAct = args.message
    val messengerLayout = feedAct.system?.messenger

    // Nothing is drawn when the act has no messenger payload.
    messengerLayout?.let {
        SystemMessageView(feedAct, type = null, onClick = {}) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_messengers),
                    contentDescription = null
                )
                // The agent text gets a trailing period so the status line reads as one finished
                // sentence.
                SystemMessageStatusText(
                    messengerLayout.agent.getUserName(),
                    status = stringResource(id = R.string.chat_messenger_add),
                    agent = "${stringResource(id = when (messengerLayout.type.ordinal) {
                        1 -> R.string.chat_messenger_telegram
                        2 -> R.string.chat_messenger_vk
                        else -> R.string.chat_messenger_other
                    })}.",
                    args = args
                )
            }
        }
    }
}

@Composable
fun NewAgentSystemMessage(
    args: MessageArgs
) {
    val feedAct = args.message
    val newAgentLayout = feedAct.system?.newAgent

    // Nothing is drawn when the act has no new-agent payload.
    newAgentLayout?.let {
        SystemMessageView(feedAct, type = null, onClick = {}) {
            SystemMessageStatusText(
                it.author.getUserName(),
                status = stringResource(id = R.string.chat_new_agent_add),
                agent = "${it.agent.getUserName()}.",
                args = args
            )
        }
    }
}

@Composable
fun NewThreadSystemMessage(args: MessageArgs, isInThread: Boolean) {
    val feedAct = args.message
    val printingThreadLayout = feedAct.thread
    // A missing thread summary, or a view already inside a thread, gets the plain new-thread
    // notice instead of the summary layout.
    if (printingThreadLayout == null || isInThread) {
        SystemNewThreadMessage(args)
    } else {
        val hasMessages = printingThreadLayout.last != null

        SystemMessageView(feedAct, type = null, onClick = {}) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (firstGroup, secondGroup) = createRefs()
            }
        }
    }
}

@Composable
fun NoCashPeriodSystemMessage(args: MessageArgs) {
    val context = LocalContext.current
    val feedAct = args.message
    val noDbLayout = feedAct.system?.statementNoCashPeriod

    // Nothing is drawn without a no-cash-period payload. This is the only message here with a
    // button, of type OPEN.
    noDbLayout?.let {
        SystemMessageView(
            feedAct,
            type = ButtonType.OPEN,
            onClick = {}
        ) {
            val statement: Spanned = htmlSpannedStringResource(
                R.string.chat_statement_nocashperiod,
                it.author.getUserName(),
                it.account.number,
                it.account.name,
                fullDateWithSpacesFormat.format(noDbLayout.start),
                fullDateWithSpacesFormat.format(noDbLayout.end)
            )

            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {

            }
        }
    }
}
