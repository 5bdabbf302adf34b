package com.evtera.application.cabinet.domain.model.core.user

import com.evtera.library.commons.architecture.domain.entity.AggregationRoot
import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class User : BaseEntity<UserId, User>(), AggregationRoot<UserId, User> {
    /**
     * Must be set before first read; reading an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var push: PushSettings
    lateinit var type: UserType
}
