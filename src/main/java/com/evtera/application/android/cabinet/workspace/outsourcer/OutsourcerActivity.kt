/*
 * Shows an organization's outsourcer detail screen in Compose. onCreate turns the intent's
 * organization id into a field, then sets themed content whose navigation host holds only the
 * detail destination, passing it that id, the nav controller and the activity's back handling.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail.OutsorcerDetailLayout
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class OutsourcerActivity : BaseActivity() {

	/**
	 * Set in onCreate before setContent, so Outsorcer can read it.
	 */
	lateinit var organizationId: OrganizationId

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// If the launching intent lacks this extra, the non-null assertion throws.
		val idString = intent.getStringExtra("organizationId")!!

		organizationId = OrganizationId(value = idString)

		setContent {
			AppTheme {
				Outsorcer()
			}
		}
	}

	@Composable
	fun Outsorcer() {

		val navController = rememberNavController()
		// Serves as both the start destination and the sole route, so both uses must match.
		val startOutsorcerDetailRoute = "ousorcer_detail"

		NavHost(navController, startDestination = startOutsorcerDetailRoute) {
			composable(startOutsorcerDetailRoute) {
				OutsorcerDetailLayout(
					organizationId = organizationId,
					navController = navController,
					onBackPressed = { onBackPressed() }
				)
			}
		}
	}
}
