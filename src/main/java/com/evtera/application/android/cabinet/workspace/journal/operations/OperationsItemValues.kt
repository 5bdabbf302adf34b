/*
 * Holds one titled row of six integers, grouped as free, tariff and over pairs of first and second
 * values.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

data class OperationsItemValues(val title:String,
                                val freeFirst: Int,
                                val freeSecond: Int,
                                val tariffFirst: Int,
                                val tariffSecond: Int,
                                val overFirst: Int,
                                val overSecond: Int)
