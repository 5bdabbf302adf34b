/*
 * Draws one caption row, the contract action history label, in a lazy list in secondary text color
 * at 12sp medium weight.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

@Composable
fun LazyItemScope.ContractActivityLayoutItem() {
    Text(
        text = stringResource(R.string.contract_action_history),
        modifier = Modifier
            .padding(top = 10.dp, bottom = 2.dp),
        color = textColorSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
