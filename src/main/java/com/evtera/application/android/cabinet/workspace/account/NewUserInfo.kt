/*
 * Holds optional avatar, position and name values, each defaulting to null.
 */
package com.evtera.application.android.cabinet.workspace.account

import java.net.URI

data class NewUserInfo(
    val avatar: URI? = null,
    val position: String? = null,
    val name: String? = null,
)
