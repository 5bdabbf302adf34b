package com.evtera.application.android.cabinet.pinCode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.evtera.application.android.cabinet.R
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal class CreatePINCodeActivityContent(
    private val activity: CreatePINCodeActivity
) {
    @Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()

        DisposableEffect(systemUiController) {
            systemUiController.setSystemBarsColor(color = Color.Transparent)
            CreatePINDisposable()
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Companion.TopStart,
            content = {
                Image(
                    painter = painterResource(R.drawable.pin_transparent),
                    contentDescription = null
                )
                val paddingValues = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Vertical)
                    .asPaddingValues()
                Box(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Companion.TopStart,
                    content = {
                        activity.CreatePINLayout()
                    }
                )
            }
        )
    }
}
