/*
 * Shows a two-tab screen of attachments and participants for an organization and an optional feed
 * topic, both read from the launching intent in onCreate and passed to the
 * ParticipantsAndAttachments composable. Inside the scaffold, a single pager state drives both the
 * tab row and the swipeable pages, so the tab order in tabs fixes which page each tab opens. The
 * attachments page gets callbacks for downloading, sharing, viewing photos and jumping to the
 * owning message. Download and share both go through the injected DownloadService, and jumping to
 * a message hands a result intent back to the caller and closes the activity.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.toUri
import com.evtera.application.android.cabinet.photoViewer.Image
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments.AttachmentsLayout
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.participants.ParticipantsLayout
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.shareFile
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import org.kodein.di.instance

class ParticipantsAndAttachmentsActivity : BaseActivity() {
    // ----------------------------------------------------------------------------------- Private
    private val downloadService by instance<DownloadService>()

    /**
     * The list order sets the page indexes: Attachments is page 0 and Participants is page 1. Tabs
     * and TabsContent both read this same list, so titles and pages stay aligned.
     */
    private val tabs = listOf(ParticipantsAttachmentsTab.Attachments, ParticipantsAttachmentsTab.Participants)

    private fun downloadAndShareFile(file: File) {
        // Downloads without printing and shares the local copy only when the emitted Optional
        // holds a file; an empty result ends here with nothing shown to the user.
        downloadService.downloadFile(file, startPrinting = false).subscribe { it ->
            if (it.isPresent) {
                shareFile(it.get().toUri())
            }
        }
    }

    // ------------------------------------------------------------------------------------ Compose

    sealed class ParticipantsAttachmentsTab : TabItem {
        /**
         * Both tabs are singleton objects of a sealed class, so the when blocks in titleProvider
         * and pageProvider cover every case without an else branch.
         */
        object Attachments : ParticipantsAttachmentsTab()
        object Participants : ParticipantsAttachmentsTab()
    }

    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun ParticipantsAndAttachments(id: OrganizationId, topicId: FeedTopicId?) {
        Scaffold(
            topBar = {
                CenterTopAppBar(
                    title = stringResource(R.string.chat_participants_attachments),
                    navigationIcon = {
                        BackButton(onClick = this::finish)
                    },
                    elevation = Elevation.Value(0),
                )
            }
        ) {
            // Starting at page 0 opens the Attachments tab. The same state object goes to Tabs and
            // TabsContent, so tapping a tab and swiping the pager move together.
            val pagerState = rememberPagerState(0)

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Tabs(
                    tabs = tabs,
                    pagerState = pagerState,
                    titleProvider = {
                        when (it) {
                            ParticipantsAttachmentsTab.Attachments -> stringResource(R.string.chat_attachments_tab_title)
                            ParticipantsAttachmentsTab.Participants -> stringResource(R.string.chat_participants_tab_title)
                        }
                    }
                )
                TabsContent(
                    tabs = tabs,
                    pagerState = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    pageProvider = {
                        when (it) {
                            ParticipantsAttachmentsTab.Attachments -> {
                                // Downloads are started the same way as for sharing, but the
                                // emitted result is discarded.
                                AttachmentsLayout(
                                    organizationId = id,
                                    topicId = topicId,
                                    downloadFileAction = {
                                        downloadService.downloadFile(it, startPrinting = false).subscribe()
                                    },
                                    shareFileAction = {
                                        downloadAndShareFile(it)
                                    },
                                    openPhotoAction = {
                                        if (it.uri != null) {
                                            // The viewer gets a one-image list and start index 0.
                                            // The cast of identity to FileId throws a
                                            // ClassCastException if the file's identity is any
                                            // other type.
                                            startActivity(
                                                PhotoViewerActivity.newIntent(
                                                    this@ParticipantsAndAttachmentsActivity,
                                                    listOf(Image(Uri.parse(it.uri?.toString()), it.name, it.date, (it.identity as FileId).serverId)),
                                                    0
                                                )
                                            )
                                            // Called right after startActivity, so the photo
                                            // viewer fades in instead of using the default
                                            // transition.
                                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                        } else {
                                            // A file without a uri opens nothing and is only
                                            // written to the error log.
                                            Log.e("ParticipantsAndAttachments - TabsContent - ERROR", it.toString())
                                        }
                                    },
                                    goToMessageAction = {
                                        // Return the message holding the file to the caller
                                        it.threadId?.let { threadId ->
                                            setResult(Activity.RESULT_OK, Intent().apply {
                                                // When the file belongs to a thread, topicId is sent
                                                // as null so the caller goes to the thread. For
                                                // example, threadId "t1" with owner "m5" returns
                                                // threadId "t1" and messageId "m5".
                                                putExtra("topicId", null as String?)
                                                putExtra("threadId", threadId)
                                                putExtra("messageId", it.owner)
                                            })
                                            // setResult has to run before finish, because the
                                            // result is delivered to the caller when the activity
                                            // finishes.
                                            finish()
                                        } ?: run {
                                            // With no thread, the caller gets this screen's topic
                                            // id instead. That id may itself be null if the
                                            // activity was started without a topicId extra.
                                            setResult(Activity.RESULT_OK, Intent().apply {
                                                putExtra("topicId", topicId?.value)
                                                putExtra("threadId", null as String?)
                                                putExtra("messageId", it.owner)
                                            })
                                            finish()
                                        }
                                    }
                                )
                            }

                            // The participants page needs only the organization id; the topic id
                            // is not passed to it.
                            ParticipantsAttachmentsTab.Participants -> {
                                ParticipantsLayout(
                                    id = id
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    // ----------------------------------------------------------------------------------- Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // organizationId is required: if the extra is missing, the !! throws a
        // NullPointerException and the activity crashes during creation. topicId, by contrast, is
        // optional and stays null when the extra is absent.
        val organizationId = intent.getStringExtra("organizationId")!!.let { OrganizationId(it) }
        val topicId = intent.getStringExtra("topicId")?.let { FeedTopicId(it) }

        // The ids are read once here and captured by the composition, so changes to the intent
        // after creation do not reach the screen.
        setContent {
            AppTheme {
                ParticipantsAndAttachments(
                    organizationId,
                    topicId
                )
            }
        }
    }
}
