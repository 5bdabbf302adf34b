/*
 * Shows a static, scrollable help screen for the operations journal. onCreate passes
 * OperationsInfo to setContent, which draws a top bar with a back button and a card that renders
 * an HTML string resource. The text colour is the activity's primary text colour, read while the
 * screen is composed.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations.info

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.HtmlCompatView
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import android.content.res.ColorStateList
import com.evtera.cabinet1c.R

class OperationsInfoActivity : BaseActivity() {

    /**
     * The lint warning is suppressed because the content lambda ignores the padding value that
     * Scaffold passes to it.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun OperationsInfo() {
        AppTheme(backgroundGrayColor) {
            // The back button calls the activity's onBackPressed, so it behaves the same as the
            // system back action.
            Scaffold(
                topBar = {
                    CenterTopAppBar(
                        title = stringResource(id = com.evtera.cabinet1c.R.string.operations_menu),
                        navigationIcon = {
                            BackButton { onBackPressed() }
                        }
                    )
                },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The card has 16 dp of outer spacing from the scroll box and 16 dp of
                        // inner padding around the text.
                        FlatCard(
                            modifier = Modifier.padding(16.dp),
                            horizontalPadding = 16.dp,
                            verticalPadding = 16.dp
                        ) {
                            // The qualified this@OperationsInfoActivity refers to the activity
                            // from inside the nested lambdas. Its colour is wrapped in a
                            // single-colour ColorStateList, so every view state uses the same text
                            // colour.
                            HtmlCompatView(
                                Modifier,
                                stringResource(R.string.operations_journal_info),
                                ColorStateList.valueOf(this@OperationsInfoActivity.getPrimaryTextColor()),
                                0f
                            )
                        }
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OperationsInfo is a member composable, so it reads resources and the back action from
        // this activity.
        setContent {
            OperationsInfo()
        }
    }
}
