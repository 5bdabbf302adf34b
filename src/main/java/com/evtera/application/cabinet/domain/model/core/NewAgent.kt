/*
 * Immutable record of a new agent's details, in which only comment may be null.
 */
package com.evtera.application.cabinet.domain.model.core

data class NewAgent(
    val name: String,
    val phone: String,
    val email: String,
    val position: String,
    val comment: String?
)
