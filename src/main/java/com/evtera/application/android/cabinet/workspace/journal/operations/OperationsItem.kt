/*
 * Pairs a section title with its list of value rows.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

import java.util.ArrayList

data class OperationsItem(val title: String, val list: ArrayList<OperationsItemValues>)
