/*
 * Shows the contract documents screen by setting its Compose content to the screen layout, wrapped
 * in the app theme with a gray background.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.os.Bundle
import androidx.activity.compose.setContent
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor

class ContractDocumentsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires the super.onCreate call here; leaving it out throws at runtime.
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(backgroundColor = backgroundGrayColor) {
                ContractDocumentsActivityLayout()
            }
        }
    }
}
