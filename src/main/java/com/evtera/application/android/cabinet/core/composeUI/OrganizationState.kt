package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

@Stable
class OrganizationState {
    /**
     * Snapshot state makes composables that read these recompose on change. All start null.
     */
    val id: OrganizationId? by mutableStateOf<OrganizationId?>(null)
    val contractStatus: Any? by mutableStateOf<Any?>(null)
    val name: String? by mutableStateOf<String?>(null)
}
