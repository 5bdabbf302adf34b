/*
 * Draws a system message announcing a new thread, as a composable lambda that lays out its pieces
 * inside a ConstraintLayoutScope supplied by the caller. The status text is always drawn. The
 * start image, the vertical thread line and the thread summary are drawn only when containsLast is
 * true. The pieces are tied together by constraint helpers: the image and the summary are placed
 * against the text, while the text and the line are placed against the image reference. The thread
 * name and the user name come from the thread and the message arguments passed in.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.cabinet1c.R

class NewThreadSystemMessageLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val containsLast: Boolean,
    private val messageArgs: MessageArgs,
    private val thread: FeedThread
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {

            // All four references are created on every call, so each constraint helper below has a
            // reference to point at whichever optional pieces are drawn.
            val trapeze = createRef()
            val verticalLine = createRef()
            val text = createRef()
            val threadSummary = createRef()

            if (containsLast) {
                Image(
                    painter = painterResource(id = R.drawable.ic_hash_start_thread),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(trapeze) {
                        imageConstraints(text)
                    }
                )
            }

            Box(
                modifier = Modifier
                    .constrainAs(text) {
                        // The text is positioned against the trapeze reference, which exists even
                        // when the image itself is skipped because containsLast is false.
                        statusConstraints(trapeze)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The status text combines the user name, the new-thread resource string and the
                // thread name with a period appended; for example, a thread named Sales gives
                // "Sales.".
                SystemMessageStatusText(
                    username = messageArgs.message.userName,
                    firstText = stringResource(id = R.string.chat_new_thread_add),
                    secondText = "${thread.name}.",
                    actionArg = messageArgs,
                )
            }

            if (containsLast) {
                Box(
                    modifier = Modifier
                        .constrainAs(verticalLine) {
                            threadLineConstraints(trapeze)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The line has a fixed size of 56 by 26 dp and is drawn on the left side, and
                    // the last argument is passed positionally as 0 dp.
                    ThreadLine(
                        threadLineWidth = 56.dp,
                        threadLineHeight = 26.dp,
                        threadSide = ThreadSide.LEFT,
                        0.dp
                    )
                }
            }

            if (containsLast) {
                Row(
                    modifier = Modifier.constrainAs(threadSummary) {
                        summaryConstraints(text)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The action is remembered with messageArgs as its key, so the wrapper lambda
                    // is rebuilt only when messageArgs changes and stays the same instance across
                    // other recompositions.
                    ThreadSummary(
                        feedArg = messageArgs,
                        threadSummaryAction = remember(messageArgs) {
                            { first, second -> messageArgs.threadSummaryAction(first, second) }
                        },
                    )
                }
            }
        }
    }
}
