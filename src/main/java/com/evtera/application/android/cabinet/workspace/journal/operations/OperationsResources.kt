/*
 * Builds styled text for a pair of integers, shown either as "first + second" or as their sum.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary

object OperationsResources {
  @Composable
  fun formatValue(first: Int, second: Int, showBreakdown: Boolean) = buildAnnotatedString {
    val primaryColor = textColorPrimary
    val secondaryColor = textColorSecondary
    val separatorColor = textColorSecondary
    val sum = first + second

    if (showBreakdown) {
      withStyle(style = SpanStyle(color = if (sum == 0) secondaryColor else primaryColor)) {
        append(first.toString())
      }
      // The separator always uses the secondary colour, whatever the values.
      withStyle(style = SpanStyle(color = separatorColor)) {
        append(" + ")
      }
      withStyle(style = SpanStyle(color = if (sum == 0) secondaryColor else primaryColor)) {
        append(second.toString())
      }
    } else {
      withStyle(style = SpanStyle(color = if (sum == 0) secondaryColor else primaryColor)) {
        append(sum.toString())
      }
    }
  }
}
