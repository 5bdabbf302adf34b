/*
 * Holds an organisation's id, contract status and name as Compose snapshot state, each starting
 * null. Composables that read a field recompose when that field is assigned.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

@Stable
class OrganizationState {
    var id: OrganizationId? by mutableStateOf<OrganizationId?>(null)
    var contractStatus: Any? by mutableStateOf<Any?>(null)
    var name: String? by mutableStateOf<String?>(null)
}
