/*
 * Shows a dialog offering three ways to attach files: the camera, the image gallery and a general
 * file picker. Each button starts its own activity-result launcher, and every launcher sends its
 * returned URIs to checkFiles. checkFiles turns each URI into a File using a matching injected
 * content resolver, passes the whole list to addFiles and then closes the dialog. The caller's
 * maxCount and supportedTypes only shape the pickers' requests.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.attachmentSelect

import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.kodein.di.instance

/**
 * addFiles gets one list for each completed pick. maxCount is passed to the file picker as its
 * count and sets the gallery's cap.
 */
class AttachmentSelectDialogFragment(
        val addFiles: (PersistentList<File>) -> Unit,
        val maxCount: Int,
        val supportedTypes: List<String>,
) : ComposeDialogFragment(false) {
    /**
     * Kodein resolves this set lazily, on first access. checkFiles is the only reader, and it uses
     * getResolver to pick one resolver for each URI.
     */
    private val contentResolvers by instance<Set<ContentResolver>>()

    @Composable
    override fun title(): String = stringResource(id = R.string.feed_attachment_select_title)

    @Composable
    override fun Footer() {
        val context = LocalContext.current
        val cameraPermissionAlert = remember { mutableStateOf(false) }
        // While the flag is true, the alert's close text clears the flag and also calls
        // hideDialog, so the whole attachment dialog closes along with the alert.
        if (cameraPermissionAlert.value) {
            AlertDialog(
                    onDismissRequest = { cameraPermissionAlert.value = false },
                    confirmButton = {
                        Text(
                                text = stringResource(id = R.string.alert_close),
                                modifier = Modifier
                                        .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                onClick = {
                                                    cameraPermissionAlert.value = false
                                                    hideDialog()
                                                }
                                        )
                                        .padding(16.dp),
                                color = textColorSecondary,
                                fontWeight = FontWeight.Medium
                        )
                    },
                    text = {
                        Text(text = stringResource(id = R.string.chat_error_camera))
                    }
            )
        }
        // The "file" button uses this launcher, despite its name. Its result goes through the same
        // checkFiles path as the other two.
        val getPhotoLauncher = rememberLauncherForActivityResult(
                contract = FilePickerActivityContract
        ) { files: List<Uri> -> checkFiles(files) }
        // PhotoActivityContract takes Unit as input, so the only gate before launching is the
        // camera-feature check in the camera button.
        val takePhotoLauncher = rememberLauncherForActivityResult(
                contract = PhotoActivityContract
        ) { files: List<Uri> -> checkFiles(files) }
        // The gallery caps the selection at maxCount and shows images only. supportedTypes is not
        // applied here; only the file picker passes it on. The contract takes no fewer than 2
        // items, so a single-file pick asks for 2 and showFilePicker keeps the first.
        val singleMediaLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.PickMultipleVisualMedia(maxOf(maxCount, 2))
        ) { files: List<Uri> -> checkFiles(files) }
        // The buttons are stacked in the order camera, gallery, file, spaced 4dp apart inside 18dp
        // padding.
        Column(modifier = Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            // FEATURE_CAMERA_ANY is true for any front, back or external camera. Without one, a
            // toast is shown and the launcher never starts, so the dialog stays open.
            GreyButton(
                    text = R.string.chat_attachment_picker_choose_camera,
                    onClick = {
                        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY))
                            takePhotoLauncher.launch(Unit)
                        else
                            Toast.makeText(context, R.string.chat_error_camera, Toast.LENGTH_LONG).show()
                    }
            )
            // The gallery request is restricted to images, whatever supportedTypes holds.
            GreyButton(
                    text = R.string.chat_attachment_picker_choose_gallery,
                    onClick = {
                        singleMediaLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    }
            )
            // The file picker receives maxCount as its count and supportedTypes as its MIME
            // filter.
            GreyButton(
                    text = R.string.chat_attachment_picker_choose_file,
                    onClick = {
                        getPhotoLauncher.launch(
                                FilePickerActivityContract.InputArguments(
                                        count = maxCount,
                                        mimeTypes = supportedTypes
                                )
                        )
                    }
            )
        }
    }

    /**
     * All URIs are converted before any File is built. If any URI has no resolver, error throws an
     * IllegalStateException before addFiles or hideDialog runs. For example, with three URIs where
     * the second has no resolver, nothing is added and the dialog stays. An empty result still
     * calls addFiles with an empty list and closes the dialog.
     */
    private fun checkFiles(files: List<Uri>) {
        val uris = files.map { it.toURI() }
        val transferFiles = uris.map {
            File.create(
                    uri = it,
                    contentResolver = contentResolvers.getResolver(it)
                            ?: error("Content resolver don't found.")
            )
        }.toPersistentList()
        // addFiles runs before hideDialog, so the caller gets the files while the fragment is
        // still shown.
        addFiles(transferFiles)
        hideDialog()
    }
}
