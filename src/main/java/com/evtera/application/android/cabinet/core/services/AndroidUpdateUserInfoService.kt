package com.evtera.application.android.cabinet.core.services

import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.cabinet.domain.service.UpdateUserInfoService
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class AndroidUpdateUserInfoService(
        private val userApi: UserApi,
        private val organizationUsersDao: OrganizationUsersDao
) : UpdateUserInfoService {

    override fun updateUserInfo(): SingleMap<*, *> {
        throw NullPointerException()
    }
}
