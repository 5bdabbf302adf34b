package com.evtera.application.android.cabinet.core.services

import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.cabinet.domain.service.UpdateUserInfoService
import com.evtera.application.android.cabinet.core.repository.AndroidUserRepository
import com.evtera.application.cabinet.domain.model.core.user.User
import io.reactivex.rxjava3.core.Single

class AndroidUpdateUserInfoService(
        private val userApi: UserApi,
        private val organizationUsersDao: OrganizationUsersDao
) : UpdateUserInfoService {

    // The user as the server has it now, mapped as the user repository maps it.
    override fun updateUserInfo(): Single<User> = AndroidUserRepository(userApi).getMe()
}
