/*
 * Draws a round avatar of a fixed size on the primary color, showing up to two initials from the
 * name. When an image URL is set, it loads that image over the initials with Coil. A remembered
 * flag, set by the request's success listener, hides the initials once the image arrives.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.evtera.cabinet1c.R
import java.util.Locale

@Composable
fun Avatar(modifier: Modifier? = null, name: String, imageUrl: String? = null, fontSize: TextUnit, size: Dp) {
    // Starts false. Only the success listener below sets it, and nothing resets it.
    val isImageLoaded = remember { mutableStateOf(false) }
    // Clipping to a circle before the background gives a round disc, and the image drawn inside it
    // is clipped to the circle too.
    Box(
        modifier = (modifier ?: Modifier)
            .size(size)
            .clip(CircleShape)
            .background(colorResource(id = R.color.colorPrimary), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Initials are shown until the image has loaded
        if (!isImageLoaded.value || imageUrl == null || imageUrl.isBlank()) {
            // Removes everything except Latin or Cyrillic letters, digits, underscores and spaces,
            // then upper-cases the rest and splits it on spaces. Empty pieces are dropped, and the
            // first characters of the first two words are joined. "anna-maria smith" becomes "AS".
            // A name with nothing left after the filter shows empty text.
            Text(
                name.replace("[^a-zA-Z_0-9а-яА-ЯЁё ]".toRegex(), "").uppercase(Locale.ROOT).split(" ")
                    .asSequence().filterNot { it.isBlank() }
                    .dropWhile { it.startsWith(".") }
                    .map {
                        it[0]
                    }.take(2).joinToString(separator = ""),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center,
            )
        }
        // This is drawn after the text, so the image sits on top of the initials.
        if (imageUrl != null && !imageUrl.isBlank()) {
            // The request decodes the image at the avatar's size, converted from dp to pixels,
            // uses the disk cache and goes through the shared Coil loader.
            val imagePainter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {
                        // Setting the flag triggers recomposition, and that removes the initials.
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            isImageLoaded.value = true
                            super.onSuccess(request, result)
                        }
                    })
                    .size(LocalDensity.current.run { size.toPx().toInt() } )
                    .build(),
                imageLoader = Coil.imageLoader(LocalContext.current),
                contentScale = ContentScale.Crop,
            )
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop
            )
        }
    }
}
