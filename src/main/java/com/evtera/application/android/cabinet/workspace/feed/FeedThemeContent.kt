/*
 * Outermost layer of the feed's composable chain. It wraps FeedLocalsContent in AppTheme with the
 * gray background color, so theme values exist before the locals and navigation are composed.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.getBackgroundGrayColor

internal class FeedThemeContent constructor(
   private val fragment: FeedFragment,
) : @Composable () -> Unit {

   @Composable
   override fun invoke() {
      with(fragment) {

         AppTheme(
            backgroundColor = getBackgroundGrayColor(),
         ) {
            FeedLocalsContent(fragment)()
         }

      }
   }
}
