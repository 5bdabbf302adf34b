/*
 * Destination content for the organizations screen. It clears the topic and thread ids on the
 * fragment's managed chat visibility provider, then shows FeedOrganizationsLayout for the
 * fragment's organization with a back action.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.feed.organizations.FeedOrganizationsLayout

internal class FeedOrganizationsContent constructor(
   private val fragment: FeedFragment,
   private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

   @Composable
   override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

      // Both ids are cleared on every composition, so no topic or thread counts as open while this
      // screen shows.
      fragment.managedChatVisibilityProvider.setTopicId(null)
      fragment.managedChatVisibilityProvider.setThreadId(null)

      // Throws if the organization state has no id yet.
      val organizationId = fragment.organizationState.id!!
      // Keyed on navController, the same action instance survives recompositions.
      FeedOrganizationsLayout(organizationId, remember(navController) { FeedNavigationAction(navController) })
   }
}
