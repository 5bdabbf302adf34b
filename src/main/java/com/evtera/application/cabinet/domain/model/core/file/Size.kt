/*
 * Immutable pair of an Int width and an Int height.
 */
package com.evtera.application.cabinet.domain.model.core.file

data class Size(
    val width: Int,
    val height: Int,
)
