/*
 * Shows the files a user picked as a three-column grid inside a dialog, and hands their URIs to a
 * subscriber of sendFiles when the send button is pressed. The document picker opens as soon as
 * the view is created, and onActivityResult turns each returned URI into a photo or file item
 * through the injected content resolvers. Picks over the size limit are dropped, and the rest are
 * capped to the free slots before they join the attachments state. The Compose content and footer
 * read that state. Removing the last item, or cancelling the picker with nothing attached, closes
 * the dialog through hideIfEmpty.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.core.attachment.ChatAttachmentProvider
import com.evtera.application.android.cabinet.core.attachment.attachmentList.AttachmentItem
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AttachmentLayout
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.library.commons.FileTypeExtension
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.AndroidAlertBuilder
import org.kodein.di.instance
import com.evtera.cabinet1c.R

@SuppressLint("CheckResult")
class FilesDialogFragment : ComposeDialogFragment(true) {

    /**
     * Injected set of resolvers; getResolver picks the one that handles a given URI, and it
     * supplies the MIME type, name, extension and size for each picked file.
     */
    private val contentResolvers by instance<Set<ContentResolver>>()

    /**
     * Every edit assigns a new persistent list rather than changing it in place, so Compose sees a
     * new value and redraws the grid and the footer.
     */
    val attachments = mutableStateOf<PersistentList<AttachmentItem>>(persistentListOf())
    val addFileEnabled = mutableStateOf(false)

    /**
     * The emitted list holds the URIs of all current attachments in display order; sendFiles
     * exposes it through hide(), so subscribers can only observe, not emit.
     */
    val sendFilesSubject = PublishSubject.create<List<Uri>>()
    val sendFiles: Observable<List<Uri>> = sendFilesSubject.hide()

    /**
     * Empties the attachment list; hideIfEmpty is not called here.
     */
    override fun clearState() {
        attachments.value = attachments.value.clear()
    }

    @Composable
    override fun title(): String = stringResource(R.string.dialog_send_file_title)

    @Composable
    override fun Content() {
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(horizontal = 30.dp)) {
            // The grid reads attachments.value on each composition, so idx always points into the
            // list this pass drew.
            items(attachments.value.size) { idx ->
                val item = attachments.value[idx]
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.TopStart) {

                    AttachmentLayout(item, Modifier.padding(6.dp))

                    // Close icon removes the attachment from the list
                    Image(modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .clickable {
                            // removeAt returns a new list without that item; assigning it triggers
                            // the recomposition, and hideIfEmpty then closes the dialog if this
                            // was the last item.
                            attachments.value = attachments.value.removeAt(idx)
                            hideIfEmpty()
                        }, painter = painterResource(id = R.drawable.ic_close), contentDescription = null)

                }
            }
        }
    }

    /**
     * Used after removing an item, after closing the size alert, and after a cancelled pick, so
     * the dialog never stays open with an empty grid.
     */
    fun hideIfEmpty() {
        if (attachments.value.isEmpty()) {
            hideDialog()
        }
    }

    @Composable
    override fun Footer() {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(18.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {

            // Request code 1 is the only code onActivityResult handles, so any new picker launch
            // must use the same code to be processed.
            GreyButton(R.string.dialog_send_file_button_add, enabled = addFileEnabled.value, onClick = {

                startActivityForResult(ChatAttachmentProvider.actionOpenDocument, 1)

            })

            // Turns the progress bar on before emitting; nothing in this class turns it off again.
            AccentButton(R.string.dialog_send_file_button_send, onClick = {

                loadingView.progressBarState.setProgress(true)

                sendFilesSubject.onNext(attachments.value.map { it.uri })

            })

        }

        // Keyed on the list value, so the effect runs again after each add or remove; for example,
        // with 9 items the add button is enabled, and with 10 it is disabled.
        LaunchedEffect(key1 = attachments.value) {

            addFileEnabled.value = attachments.value.size < 10

        }

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A null intent on RESULT_OK does nothing, and the dialog stays as it is.
                        data?.apply {
                            // Multiple selection comes as clip data, a single file as the intent data
                            val uris = if (clipData != null) {
                                (0 until clipData!!.itemCount).map {
                                    clipData!!.getItemAt(it).uri
                                }
                            } else {
                                this.data?.let {
                                    listOf(it)
                                }
                            }

                            // If neither clip data nor intent data is present, uris is null and
                            // nothing is added.
                            uris?.let { uriList ->
                                val attachmentList = uriList.mapTo(arrayListOf()) { uri ->
                                    val type = uri.toURI().let { uri ->
                                        val resolver = contentResolvers.getResolver(uri)!!
                                        val mime = resolver.resolveMimeType(uri)
                                        val name = resolver.resolveFileName(uri)
                                        val ext = resolver.resolveFileType(uri)
                                        val size = resolver.resolveFileSize(uri)
                                        // The Pair holds the formatted extension-and-size text
                                        // first and the file name second, which is why the items
                                        // below take title.second as the name and title.first as
                                        // the subtitle.
                                        Triple(mime, resources.getString(R.string.chat_file_format, ext.uppercase(), Formatter.formatFileSize(context, size)) to name, size)
                                    }
                                    val (mime, title, length) = type
                                    // Only the IMAGE format becomes a photo item; any other MIME
                                    // type becomes a file item that shows the formatted text.
                                    val format = FileTypeExtension.fromMimeType(mime)
                                    when (format) {
                                        FileTypeExtension.IMAGE -> AttachmentItem.ItemPhoto(
                                            uri, title.second, size = length
                                        )
                                        else -> AttachmentItem.ItemFile(
                                            uri, title.second, title.first, size = length
                                        )
                                    }
                                }

                                val fileSizeLimit = requireContext().resources.getInteger(R.integer.max_file_size)
                                val fileLimit = requireContext().resources.getInteger(R.integer.max_file_count)

                                // Sizes are compared against the integer resource as raw byte
                                // counts, as returned by resolveFileSize.
                                val isUnacceptableSize = attachmentList.any { it.size > fileSizeLimit }
                                // The files already attached plus the acceptable new picks are
                                // measured here, matching the trim below that applies to the
                                // combined total.
                                val isUnacceptableCount = attachments.value.size + attachmentList.count { it.size <= fileSizeLimit } > fileLimit

                                // The alert is informational only, since oversized files are
                                // filtered out below whether or not it is shown.
                                if (isUnacceptableSize) {
                                    val message = getString(R.string.chat_error_size)
                                    val dialog = AndroidAlertBuilder(requireActivity()).apply {
                                        this.message = message
                                        positiveButton(getString(R.string.alert_close)) {
                                            hideIfEmpty()
                                        }
                                        onCancelled {
                                            hideIfEmpty()
                                        }
                                    }.show()
                                    // getButton returns a button only after show() has created the
                                    // dialog, so the styling has to come after show().
                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                                        textColorResource = R.color.grey_aa
                                        background = null
                                    }
                                }

                                // The toast only warns the user; the actual trimming happens in
                                // the take(available) call below.
                                if (isUnacceptableCount) {
                                    Toast.makeText(requireActivity(), R.string.chat_error_count, Toast.LENGTH_LONG).show()
                                }

                                // Oversized files are dropped, the rest is capped by the remaining slots
                                val available = fileLimit - attachments.value.size
                                // Example with a limit of 10, 8 already attached, and 4 acceptable
                                // new picks: the toast is shown, available is 2, and only the
                                // first 2 picks in picker order are added.
                                attachments.value = attachments.value.addAll(attachmentList.filter{ it.size <= fileSizeLimit }.take(available))

                            }
                        }

                    }
                    else -> {
                        // A cancelled or failed pick keeps the existing attachments. On the first,
                        // automatic launch the list is still empty, so the dialog closes.
                        hideIfEmpty()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, so the picker opens right away instead of waiting
        // for the add button.
        startActivityForResult(ChatAttachmentProvider.actionOpenDocument, 1)
    }

}
