/*
 * Builds the navigation arguments and route strings for two feed screens, one opened by topic and
 * one by thread. Each companion declares a required string path argument and an optional messageId
 * query argument. Its destination function writes a route in a matching shape: a fixed prefix, a
 * slash, the id, and then the query part only when a message is given. Both messageId constants
 * hold the same text, so the query key is identical on both screens.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

sealed class FeedNavigation {

    class FeedAct : FeedNavigation() {
        companion object {
            const val ARG_TOPIC_ID = "topicId"
            const val ARG_MESSAGE_ID = "messageId"

            /**
             * The path argument comes first, followed by the optional query argument, and both
             * arrive as strings.
             */
            val arguments: List<NamedNavArgument> = listOf(
                navArgument(ARG_TOPIC_ID) { type = NavType.StringType },
                navArgument(ARG_MESSAGE_ID) {
                    type = NavType.StringType
                    // Because it is nullable with a null default, a route without the query part
                    // is still valid and messageId reads as null.
                    nullable = true
                    defaultValue = null
                }
            )

            /**
             * Создает маршрут по аргументам
             *
             * @param topicId идентификатор чата
             * @param messageId идентификатор сообщения, по которому нужно перейти в ленте
             */
            fun destinationToFeedAct(
                topicId: FeedTopicId,
                messageId: FeedActId?
            ): String = buildString {
                append("feedAct")
                append("/")
                append(topicId.value)
                // For example, topic t1 with message m5 gives feedAct/t1?messageId=m5, while a
                // null message gives feedAct/t1.
                append(
                    when (val value = messageId?.value) {
                        null -> ""
                        else -> "?$ARG_MESSAGE_ID=$value"
                    }
                )
            }
        }
    }

    class ThreadsFeedAct : FeedNavigation() {
        companion object {
            const val ARG_THREAD_ID = "threadId"
            const val ARG_MESSAGE_ID = "messageId"

            val arguments: List<NamedNavArgument> = listOf(
                navArgument(ARG_THREAD_ID) { type = NavType.StringType },
                navArgument(ARG_MESSAGE_ID) {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )

            /**
             * Создает маршрут по аргументам
             *
             * @param threadId идентификатор треда
             * @param messageId идентификатор сообщения, по которому нужно перейти в ленте
             */
            fun destinationToFeedThreadAct(
                threadId: FeedThreadId,
                messageId: FeedActId?
            ): String = buildString {
                // The layout matches the topic route under a different prefix, for example
                // threadsFeedAct/th2 or threadsFeedAct/th2?messageId=m5.
                append("threadsFeedAct")
                append("/")
                append(threadId.value)
                append(
                    when (val value = messageId?.value) {
                        null -> ""
                        else -> "?$ARG_MESSAGE_ID=$value"
                    }
                )
            }
        }
    }
}
