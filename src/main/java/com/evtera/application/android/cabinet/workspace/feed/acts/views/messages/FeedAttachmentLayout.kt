/*
 * Renders one feed attachment as a row in Jetpack Compose: a 40dp thumbnail square, a column with
 * the name and size, and an optional cancel icon. FeedAttachmentLayout builds both text lines from
 * the File. For the thumbnail it either loads a preview through Coil or falls back to the generic
 * icon from DefaultFileImage. When deletion is allowed, it lays a delete button and a
 * CircularProgressBar over the thumbnail, and the progress bar follows the upload state. All
 * actions go back to the caller through callbacks, and no state is kept here beyond Compose
 * animations.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.repository.feed.FileUploadState
import com.evtera.application.android.cabinet.core.utils.FileSizeUtils
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedShapes
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.FileTypeExtension

/**
 * Draws a ring segment whose length is progress times 360 degrees, so progress is expected in
 * 0..1; for example, 0.25 gives a 90 degree sweep. The segment's start keeps rotating, so even a
 * constant progress shows movement.
 */
@Composable
fun CircularProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    strokeWidth: Dp = 1.dp,
) {
    val density = LocalDensity.current
    val stroke = with(density) { Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round) }
    // The start angle runs linearly from 0 to 360 every 2 seconds and then restarts, independent
    // of the progress value.
    val infiniteTransition = rememberInfiniteTransition(label = "CircularProgressBar_InfiniteTransition")
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2_000, easing = LinearEasing)
        ),
        label = "CircularProgressBar_Angle"
    )

    Canvas(modifier = modifier) {
        val sweepAngle = progress.times(360f)
        // A stroke is centred on its path, so the arc is inset by half the stroke width to keep it
        // inside the canvas; with a 100px canvas and a 4px stroke, the offset is 2px and the
        // diameter is 96px.
        val xOffset = stroke.width / 2f
        val yOffset = stroke.width / 2f
        // Only the width is used, so the arc assumes a square canvas and ignores any extra height.
        val size = size.width - 2f * xOffset

        drawArc(
            color = color,
            startAngle = angle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(xOffset, yOffset),
            size = Size(size, size),
            style = stroke
        )
    }
}

/**
 * Fallback thumbnail: the attachment icon, centred and tinted with style.fileForeground. While
 * loading is true, a white spinner of the same 24dp size is drawn over it. It is declared on
 * BoxScope so it can use align inside the thumbnail Box.
 */
@Composable
fun BoxScope.DefaultFileImage(
    style: AttachmentStyle,
    loading: Boolean
) {
    Image(
        painter = painterResource(R.drawable.ic_attachment),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.Center),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(style.fileForeground)
    )

    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Suppress("ReusedModifierInstance")
@Composable
fun FeedAttachmentLayout(
    file: File,
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
    style: AttachmentStyle = AttachmentStyle(
        Color(0xFFE8E8E8),
        Color.White,
        textColorSecondary,
        textColorSecondary,
    ),
    state: FileUploadState? = null,
    canDelete: Boolean = false,
    enabled: Boolean = true,
    onDelete: (FileId) -> Unit = {},
    onLongClick: () -> Unit = {},
    onClick: () -> Unit = {}
) {
    // The same shape clips the whole row, so the press feedback follows its outline, and also
    // clips the thumbnail.
    val shape = FeedShapes.attachmentShape

    // For images the extension and its dot are dropped, because the size line already shows the
    // extension; "photo.jpg" with extension "jpg" drops 4 characters and gives "photo". An empty
    // extension drops nothing, and if the name is shorter than the amount dropped, the result is
    // empty.
    val name = when (file.type) {
        FileTypeExtension.OTHER -> file.name
        FileTypeExtension.IMAGE -> {
            val size = if (file.extension.isNotEmpty()) file.extension.length + 1 else 0

            file.name.dropLast(size)
        }
    }
    // Images get their extension in front of the formatted size, for example "jpg " followed by
    // the size text; other files show only the size.
    val size = when (file.type) {
        FileTypeExtension.OTHER -> FileSizeUtils.fileSize(file.size)
        FileTypeExtension.IMAGE -> "${file.extension} ${FileSizeUtils.fileSize(file.size)}"
    }
    // The preview URI is preferred, then the file's own URI; when both are null, no image load is
    // attempted.
    val preview = file.preview?.previewUri?.toString() ?: file.uri?.toString()

    // When enabled is false, both tap and long press on the row are switched off, but the delete
    // and cancel icons have their own clickables and still respond.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .clip(shape)
            .combinedClickable(
                enabled = enabled,
                onClick = onClick,
                onLongClick = onLongClick
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(shape)
                .background(style.fileBackground, shape)
                .size(40.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only non-OTHER files with a preview source go through Coil; every other case shows
            // the plain fallback icon.
            if (preview != null && file.type != FileTypeExtension.OTHER) {
                val context = LocalContext.current
                // The request size is 40dp converted to pixels, which matches the thumbnail box,
                // so the image is decoded at thumbnail size; disk caching is turned on.
                val imagePreviewRequest = with(LocalDensity.current) {
                    ImageRequest.Builder(context)
                        .data(preview)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .size(40.dp.toPx().toInt())
                        .build()
                }
                val coil = Coil.imageLoader(context)
                val painter = rememberAsyncImagePainter(
                    model = imagePreviewRequest,
                    imageLoader = coil,
                    contentScale = ContentScale.Crop,
                )

                // Loading shows the fallback icon with a spinner, and Success shows the cropped
                // image filling the box. Any other painter state, such as empty or error, shows
                // the fallback icon without a spinner.
                when (painter.state) {
                    is AsyncImagePainter.State.Loading -> DefaultFileImage(style, loading = true)
                    is AsyncImagePainter.State.Success -> Image(
                        painter = painter,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )

                    else -> DefaultFileImage(style, loading = false)
                }
            } else {
                DefaultFileImage(style, loading = false)
            }

            // The overlay is drawn in order: a dim layer over the thumbnail, then the delete
            // button, then the progress ring. Later children are drawn on top of earlier ones.
            if (canDelete) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x4D000000), shape)
                )

                // Tapping the button passes file.identity to onDelete. The circular background is
                // applied before the clip, so it is drawn inside the 28dp size.
                Image(
                    painter = painterResource(R.drawable.ic_delete_attachment),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.Center)
                        .background(Color(0x80000000), CircleShape)
                        .clip(CircleShape)
                        .clickable { onDelete(file.identity) },
                    contentScale = ContentScale.Inside,
                )

                // Progress states are percentages divided by 100, so 45 becomes 0.45. Complete, or
                // a file already marked uploaded, gives a full ring; anything else gives 0. A
                // Progress state is checked first, so it wins over isUploaded. The target is
                // animated over 500 ms, so jumps between updates appear smooth.
                val progress = animateFloatAsState(
                    targetValue = when {
                        state is FileUploadState.Progress -> state.progress / 100f
                        state is FileUploadState.Complete || file.isUploaded -> 1f
                        else -> 0f
                    },
                    animationSpec = tween(500, easing = FastOutSlowInEasing),
                    label = "FeedAttachmentLayout_Progress"
                )

                // At 29dp the ring is slightly larger than the 28dp delete button and surrounds
                // it.
                CircularProgressBar(
                    progress.value,
                    modifier = Modifier
                        .size(29.dp)
                        .align(Alignment.Center)
                )
            }
        }

        // The weight makes the text column take whatever width the thumbnail and cancel icon
        // leave, so long names are cut off with an ellipsis instead of pushing the icon out of the
        // row.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
        ) {
            Text(
                text = name,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = size,
                fontSize = 11.sp,
                color = style.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The cancel icon appears only when a callback is given, and it is tinted with
        // style.cancel.
        if (onCancel != null) {
            Image(
                painter = painterResource(R.drawable.ic_attachment_close),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onCancel() },
                colorFilter = ColorFilter.tint(style.cancel)
            )
        }
    }
}
