/*
 * Shows the contract screen: on creation, the activity sets a Compose tree as its content, with
 * ContractActivityLayout inside AppTheme using the gray background color.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.os.Bundle
import androidx.activity.compose.setContent
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor

class ContractActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires overrides of onCreate to call the base method before the activity sets
        // its own content.
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(backgroundGrayColor) {
                ContractActivityLayout()
            }
        }
    }
}
