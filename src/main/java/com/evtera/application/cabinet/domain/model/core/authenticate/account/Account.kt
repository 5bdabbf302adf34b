/*
 * Account entity keyed by Name that also acts as an aggregation root, with an optional type string
 * and a required user type.
 */
package com.evtera.application.cabinet.domain.model.core.authenticate.account

import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.library.commons.architecture.domain.entity.AggregationRoot
import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class Account: BaseEntity<Name, Account>(),AggregationRoot<Name, Account> {

    @JvmField
    var type: String? = null

    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userType: UserType

}
