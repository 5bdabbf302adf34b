package com.evtera.application.cabinet.domain.model.core.user

/**
 * [type] is the constant's name, so it reads back through valueOf.
 */
enum class UserType(val type: String) {
    CLIENT("CLIENT"),
    OUTSOURCER("OUTSOURCER"),
}
