/*
 * Aggregate root for a user; identity is a var and can be reassigned, while name, push settings
 * and type stay fixed.
 */
package com.evtera.application.cabinet.domain.model.core.user

import com.evtera.library.commons.architecture.domain.entity.AggregationRoot
import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class User(
    override var identity: UserId,
    val name: String,
    val push: PushSettings,
    val type: UserType,
) : BaseEntity<UserId, User>(), AggregationRoot<UserId, User>
