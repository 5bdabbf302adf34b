/*
 * Shows a static information screen about journal services using Jetpack Compose. onCreate
 * installs the ServicesInfo composable as the content. That composable renders a themed Scaffold
 * with a centered title bar and a back button, above a scrollable card of HTML-formatted text.
 * Nothing is loaded at runtime: the title and body come from string resources, and the text color
 * comes from the activity's primary text color.
 */
package com.evtera.application.android.cabinet.workspace.journal.services.info

import android.annotation.SuppressLint

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.HtmlCompatView
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import android.content.res.ColorStateList
import com.evtera.application.android.cabinet.core.composeUI.getBackgroundGrayColor
import com.evtera.cabinet1c.R

import android.os.Bundle

class ServicesInfoActivity : BaseActivity() {

    /**
     * The content lambda does not use the inner padding that Scaffold passes in, and that is what
     * this lint suppression covers.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun ServicesInfo() {
        AppTheme(backgroundColor = getBackgroundGrayColor()) {
            Scaffold(
                topBar = {
                    CenterTopAppBar(title = stringResource(id = R.string.services_journal_info_title),
                        navigationIcon = { BackButton { onBackPressed() } })
                },
                content = {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Because verticalScroll sits on the enclosing Box, long info text scrolls
                        // while the card keeps its 16 dp margin.
                        FlatCard(modifier = Modifier.padding(16.dp), 16.dp, 16.dp) {
                            // The activity's primary text color is wrapped in a single-color
                            // ColorStateList, so the HTML text keeps the same color in every view
                            // state.
                            HtmlCompatView(
                                Modifier,
                                stringResource(R.string.services_journal_info),
                                ColorStateList.valueOf(this@ServicesInfoActivity.getPrimaryTextColor()),
                                0f
                            )
                        }
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the base activity is set up before the Compose tree
        // is attached.
        setContent { ServicesInfo() }
    }
}
