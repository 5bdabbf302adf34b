/*
 * Holds a bill's title, optional subtitle and numeric value.
 */
package com.evtera.application.android.cabinet.workspace.main.bIlls

class BillsItem(
    val title: String,
    val subtitle: String?,
    val value: Double
)
