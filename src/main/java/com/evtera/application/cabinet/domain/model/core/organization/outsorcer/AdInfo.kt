/*
 * Immutable value of six non-null strings giving an ad's contact and location details.
 */
package com.evtera.application.cabinet.domain.model.core.organization.outsorcer

data class AdInfo(
    val adName: String,
    val address: String,
    val city: String,
    val region: String,
    val phone: String,
    val email: String,
)
