/*
 * Helpers for Compose text: createTextIcon makes an inline image map under the key "icon", which
 * text adding inline content with that id picks up; annotationClick turns a tap into a character
 * offset using the last text layout and passes the first string annotation found there.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Width and height both equal size, so the icon is square and measured in sp like the text around
 * it.
 */
fun createTextIcon(id: Int, size: TextUnit = 12.sp): Map<String, InlineTextContent> = mapOf(
   "icon" to InlineTextContent(
      Placeholder(
         width = size,
         height = size,
         placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
      )
   ) {
      // fillMaxSize makes the image fill the placeholder box; the null content description gives
      // it no accessibility label.
      Image(
         painterResource(id),
         null,
         Modifier.fillMaxSize()
      )
   }
)

/**
 * Suspends until the pointer input scope is cancelled; taps are ignored while layoutResult is
 * still null.
 */
suspend fun PointerInputScope.annotationClick(
   layoutResult: MutableState<TextLayoutResult?>,
   onAction: (AnnotatedString.Range<String>) -> Unit) {
   detectTapGestures(
      onTap = {
         layoutResult.value?.let { layoutResult ->
            val position = layoutResult.getOffsetForPosition(
               position = it
            )

            // The range position..position keeps only annotations covering that offset; if several
            // overlap, only the first is passed on, and if none do, onAction is not called.
            layoutResult.layoutInput.text.getStringAnnotations(position, position).firstOrNull()?.let {
               onAction(it)
            }
         }
      }
   )
}

/**
 * The same taps as a modifier, for a Text whose onTextLayout fills [layoutResult].
 */
fun Modifier.annotationClick(
   layoutResult: MutableState<TextLayoutResult?>,
   onAction: (AnnotatedString.Range<String>) -> Unit
): Modifier = pointerInput(layoutResult, onAction) { annotationClick(layoutResult, onAction) }
