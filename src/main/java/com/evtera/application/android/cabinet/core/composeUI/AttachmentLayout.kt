/*
 * Draws one attachment as a square tile as wide as the space it gets. A photo is loaded
 * asynchronously from its URI and cropped inside a thin rounded border. A file shows a gray tile
 * with an icon, its name and its format. The caller's modifier comes first, so the sizing set here
 * applies inside it.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.evtera.application.android.cabinet.core.attachment.attachmentList.AttachmentItem
import com.evtera.cabinet1c.R

@Composable
fun AttachmentLayout(item: AttachmentItem, modifier: Modifier) {
    when (item) {
        is AttachmentItem.ItemPhoto -> {
            // The painter loads item.uri in the background and is remembered across
            // recompositions, so the image is not requested on every redraw.
            val imagePainter = rememberAsyncImagePainter(
                model = item.uri,
                contentScale = ContentScale.Crop,
            )
            // Putting aspectRatio(1f) after fillMaxWidth makes the height equal the width, so a
            // 120dp wide cell gives a 120×120 tile. Crop covers that square and cuts off the
            // overflow. The border uses the clip's 2dp shape so the outline matches the rounded
            // corners.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .border(
                        1.dp,
                        colorResource(id = R.color.history_inactive),
                        RoundedCornerShape(2.dp)
                    )
                    .clip(RoundedCornerShape(2.dp)),
                contentScale = ContentScale.Crop
            )
        }
        is AttachmentItem.ItemFile -> {
            // The clip comes before the background, so the gray rectangle gets rounded corners.
            // The padding comes after it, so it insets the content without shrinking the gray
            // area.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(id = R.color.attachment_gray), shape = RectangleShape)
                    .padding(4.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add_file),
                    contentDescription = null
                )
                // Turning softWrap off together with maxLines = 1 keeps a long name on one line
                // ending in an ellipsis, so the rows stay inside the square.
                Text(
                    text = item.name,
                    softWrap = false,
                    color = Color.White,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
                // The format gets the same one-line styling and sits under the name.
                Text(
                    text = item.format,
                    softWrap = false,
                    color = Color.White,
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }
    }
}
