package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsCabinetType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemType
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.SuspensionRequestType

// Picks the message layout from the act's type and subtype.
@Composable
fun BaseFeedActLayout(args: MessageArgs, newThread: Boolean) {
    // Act types without their own branch fall back to BasicMessage, so a new type still renders,
    // though without type-specific content.
    when (args.message.type) {
        FeedActType.System -> {
            // Null system options give a null type here, so such acts land in the else branch and
            // render as BasicMessage.
            when (args.message.system?.type) {
                // Письмо из Бэкофиса
                FeedActOptionsSystemType.BackofficeMessageReceived -> {
                    JournalSystemMessage(args)
                }

                // Комментарий в письме из бэкофиса
                FeedActOptionsSystemType.BackofficeMessageCommentReceived -> {
                    JournalCommentMessage(args)
                }

                // Зафестили зачетный период
                FeedActOptionsSystemType.NoCashCheckPeriodCreated -> {
                    NoCashPeriodSystemMessage(args)
                }

                // Выгрузка (боулинг) по зачетному периоду
                FeedActOptionsSystemType.NoCashPeriodFilesUploaded -> {
                    StatementFilesMessage(args)
                }

                // Пришло одно из заявления на закрытие
                FeedActOptionsSystemType.ClosingApplicationReceived -> {
                    ClosingFilesMessage(args)
                }

                // Система, связанная с суспеншеном
                FeedActOptionsSystemType.SuspensionSystemMessage -> {
                    // A suspension message with null request data or an unlisted request type
                    // falls back to BasicMessage instead of a suspension layout.
                    when (args.message.system?.suspensionRequest?.type) {
                        SuspensionRequestType.ProblemWithStatements ->
                            SuspensionSystemStatementsMessage(args)

                        SuspensionRequestType.MoneyWithdrawal ->
                            SuspensionSystemFinanceMessage(args)

                        SuspensionRequestType.Closing ->
                            SuspensionSystemClosingMessage(args)

                        else -> BasicMessage(args)
                    }
                }

                // Назначен агент
                FeedActOptionsSystemType.AgentAssigned -> {
                    AssignmentRequestSystemMessage(args)
                }

                // Вопрос анкеты об имуществе
                FeedActOptionsSystemType.EpayConfirmationRequest -> {
                    AssignmentSystemMessage(args)
                }

                // Завершено согласование пакета документов
                FeedActOptionsSystemType.ApprovingCompleted -> {
                    ApprovalSystemMessage(args)
                }

                // Открыт мессенджер
                FeedActOptionsSystemType.MessengerEnabled -> {
                    MessengerSystemMessage(args)
                }

                // Системное сообщение при закрытии
                FeedActOptionsSystemType.ClosingProcessMessage -> {
                    ClosingSuspensionSystemMessage(args)
                }

                // Сменился агент
                FeedActOptionsSystemType.AgentChanged -> {
                    NewAgentSystemMessage(args)
                }

                // Сообщение от рилизов
                FeedActOptionsSystemType.AppRelease -> {
                    AppSystemMessage(args)
                }

                // newThread reaches only this layout. Every other branch renders the same whatever
                // its value.
                FeedActOptionsSystemType.FeedThreadCreated -> {
                    NewThreadSystemMessage(args = args, newThread = newThread)
                }

                FeedActOptionsSystemType.FeedThreadModified -> {
                    ThreadRenamedSystemMessage(args)
                }

                FeedActOptionsSystemType.FeedThreadRemoved -> {
                    ThreadClosedSystemMessage(args)
                }

                else -> BasicMessage(args)
            }
        }

        // A Message act whose options are null, or whose messenger type is anything but Cabinet,
        // goes to MessengerMessage. Only Cabinet messages are split further by cabinet subtype.
        FeedActType.Message -> {
            // Сообщение в мессенджере с заявлением
            if (args.message.message?.type == FeedMessengerType.Cabinet) {
                // A Cabinet message with null cabinet options, or a subtype other than
                // ClientApproving, falls back to BasicMessage.
                when (args.message.message?.cabinet?.type) {
                    FeedActOptionsCabinetType.ClientApproving -> {
                        ApprovalMessage(args)
                    }

                    else -> BasicMessage(args)
                }
            } else {
                MessengerMessage(args)
            }
        }

        FeedActType.Phonecall -> {
            PhoneCallMessage(args)
        }

        FeedActType.AgentRequest -> {
            AssignmentRequestMessage(args)
        }

        FeedActType.Agent -> {
            AssignmentMessage(args)
        }

        FeedActType.Email -> {
            EmailMessage(args)
        }

        FeedActType.Document -> {
            when (args.message.document?.type) {
                FeedActOptionsDocumentType.OnetimeDocument -> {
                    OnetimeDocumentMessage(args)
                }

                FeedActOptionsDocumentType.ContractDocument -> {
                    ContractDocumentMessage(args)
                }

                FeedActOptionsDocumentType.InvoiceDocument -> {
                    InvoiceDocumentMessage(args)
                }

                FeedActOptionsDocumentType.Journal -> {
                    JournalMessage(args)
                }

                // A missing document type draws nothing at all, unlike other unmatched subtypes,
                // which fall back to BasicMessage.
                null -> Unit
            }
        }

        FeedActType.EvaluationRequest -> {
            EvaluationRequestMessage(args)
        }

        else -> BasicMessage(args)
    }
}


@Composable
fun BasicMessage(args: MessageArgs) {
    // The content lambda is empty, so only the shared root layout is drawn for fallback acts.
    RootFeedActLayout(args) {

    }
}
