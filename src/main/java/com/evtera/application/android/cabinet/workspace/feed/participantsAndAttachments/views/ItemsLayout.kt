/*
 * Builds the Compose rows for a participants-and-attachments list: a section header, a participant
 * row, and an attachment row with a thumbnail and a long-press menu. AttachmentItem picks its
 * thumbnail from the state of a Coil painter, falling back to DefaultFileImage while the image is
 * loading, when it fails, or when there is nothing to load. A tap on the row goes to
 * onClickAction. The two menu entries go to goToMessageAction and shareAction. Whether the menu is
 * open is held in remembered local state: a long press toggles it, and a dismiss or either menu
 * choice closes it.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.utils.FileSizeUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.cabinet1c.R
import com.evtera.library.commons.FileTypeExtension

/**
 * A null modifier falls back to the empty Modifier, so callers can leave it out. The title passes
 * through startWithUpperCase before it is shown, in the secondary text color.
 */
@Composable
fun HeaderItem(modifier: Modifier ?= null, title: String) {
    Text(
        text = title.startWithUpperCase(),
        modifier = modifier ?: Modifier,
        fontSize = 12.sp,
        color = textColorSecondary
    )
}

/**
 * Lays out a 38dp avatar and, 12dp to its right, a column of name over position. Each text is kept
 * to one ellipsized line.
 */
@Composable
fun ParticipantItem(participant: Participant) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Avatar(
            name = participant.name,
            imageUrl = participant.avatar,
            fontSize = 12.sp,
            size = 38.dp
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = participant.name,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Only an empty position triggers the fallback string, because ifEmpty is used rather
            // than ifBlank. A position of a single space is shown as it is.
            Text(
                text = participant.position.ifEmpty { stringResource(
                    R.string.chat_participant_without_position
                ) },
                fontSize = 11.sp,
                color = textColorSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Callers supply three callbacks: the tap opens the file, and the two menu entries go to its
 * message or share it. Each callback receives the same file that was passed to this row.
 */
@Composable
fun AttachmentItem(
    file: File,
    onClickAction: (file: File) -> Unit,
    shareAction: (file: File) -> Unit,
    goToMessageAction: ((file: File) -> Unit)
) {
    // The menu is open while this is true. A long press toggles it, and a dismiss or either menu
    // action resets it to false.
    var isExpanded by remember { mutableStateOf(false) }
    // The preview URI takes priority and the file's own URI is the fallback. When both are null,
    // the placeholder is drawn instead of a thumbnail.
    val imageUrl = file.preview?.previewUri?.toString() ?: file.uri?.toString()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(file) {
                // Long press toggles the context menu, tap opens the file
                detectTapGestures(
                    onLongPress = { isExpanded = !isExpanded },
                    onTap = { onClickAction.invoke(file) }
                )
            }
    ) {
        Box(
            modifier = Modifier
                .padding(end = 12.dp)
                .clip(RoundedCornerShape(4.dp))
                .size(40.dp)
                .background(colorResource(id = R.color.grey_e8), shape = RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // A thumbnail is attempted only when a URL exists and the type is not OTHER. Any other
            // case goes straight to the plain placeholder.
            if (imageUrl != null && file.type != FileTypeExtension.OTHER) {
                // The request is decoded at the box's 40dp edge in pixels. For example, at density
                // 2.75 this is 110 px, and the Int overload of size applies it to both width and
                // height.
                val imageHeight = with(LocalDensity.current) { 40.dp.toPx().toInt() }
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .size(imageHeight)
                    .build()
                // Uses Coil's shared image loader for this context rather than building a new one.
                val imageLoader = Coil.imageLoader(LocalContext.current)
                val image = rememberAsyncImagePainter(
                    request, imageLoader, contentScale = ContentScale.Crop
                )
                // Loading shows the placeholder with a spinner, and Success shows the cropped
                // image filling the 40dp box. Any other state, such as Empty or Error, shows the
                // placeholder without a spinner.
                when(image.state) {
                    is AsyncImagePainter.State.Loading -> DefaultFileImage(isLoading = true)
                    is AsyncImagePainter.State.Success -> Image(
                        painter = image,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    else -> DefaultFileImage(isLoading = false)
                }
            } else DefaultFileImage(isLoading = false)
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // For typed files, the text from the first ".extension" onward is cut off. For
            // example, "report.pdf" with extension "pdf" becomes "report". If the suffix is not
            // found, substringBefore returns the whole name. OTHER files keep their full name.
            val fileName = when(file.type) {
                FileTypeExtension.OTHER -> file.name
                else -> file.name.substringBefore(".${file.extension}")
            }
            // Typed files show the extension before the formatted size, for example "pdf "
            // followed by the size. OTHER files show the size alone. An empty extension would
            // leave a leading space, which the trim below removes.
            val fileSize = when(file.type) {
                FileTypeExtension.OTHER -> FileSizeUtils.fileSize(file.size)
                else -> "${file.extension} ${FileSizeUtils.fileSize(file.size)}"
            }

            Text(
                text = fileName.trim(),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = fileSize.trim(),
                fontSize = 12.sp,
                color = textColorSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // The menu is placed inside the row's content. Both entries run their callback first and
        // then close the menu.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false }
        ) {
            // Sends the file to goToMessageAction.
            DropdownMenuItem(
                onClick = {
                    goToMessageAction.invoke(file)
                    isExpanded = false
                }, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.ic_flying_arrow),
                        contentDescription = null
                    )

                    Text(
                        text = stringResource(R.string.menu_item_go_to_message),
                        fontSize = 12.sp
                    )
                }
            }
            // Sends the file to shareAction. The share glyph is drawn as an Image tinted with the
            // secondary text color, while the entry above uses Icon with its default tint.
            DropdownMenuItem(
                onClick = {
                    shareAction.invoke(file)
                    isExpanded = false
                }, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(R.drawable.ic_share),
                        colorFilter = ColorFilter.tint(color = textColorSecondary),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.menu_item_share),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Defined on BoxScope so it can center itself with align. It draws a white 24dp attachment glyph,
 * and when isLoading is true it adds a white 2dp-stroke spinner of the same size over it. It is
 * used both for the loading state and for the final fallback.
 */
@Composable
fun BoxScope.DefaultFileImage(isLoading: Boolean) {
    Image(
        painter = painterResource(id = R.drawable.ic_attachment),
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.Center),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(Color.White),
        contentDescription = null
    )
    if (isLoading) CircularProgressIndicator(
        color = Color.White,
        strokeWidth = 2.dp,
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.Center)
    )
}
