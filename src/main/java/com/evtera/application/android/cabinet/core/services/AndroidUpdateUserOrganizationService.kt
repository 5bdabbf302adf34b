/*
 * Updates the current user's profile in an organization. Avatar, position and name each become an
 * optional multipart part. A given name is first changed on the user account, then the parts are
 * posted to the organization API. The server's reply is mapped to the Room form, written to the
 * organization-users table, and mapped to the domain model for the caller.
 */
package com.evtera.application.android.cabinet.core.services

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.enums.UserFieldsChange
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.service.UpdateUserOrganizationService
import com.evtera.library.commons.contentResolver.ContentResolver
import com.evtera.library.commons.contentResolver.getResolver
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.requestBody.RequestBodyUtils.ContentResolverRequestBody
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI

class AndroidUpdateUserOrganizationService(
        private val organizationApi: OrganizationApi,
        private val userApi: UserApi,
        private val organizationUsersDao: OrganizationUsersDao,
        private val contentResolvers: Set<ContentResolver>,
        private val server: CabinetContracts.Server
) : UpdateUserOrganizationService {

    override fun updateOrganizationUserInfo(avatar: URI?, position: String?, name: String?): Single<OrganizationUser> {
        // The avatar URI picks its resolver from the injected set; if none handles it, the avatar
        // part stays null and no picture is sent, with no error.
        val contentResolver = avatar?.let { contentResolvers.getResolver(it) }
        val avatarPart = if (avatar != null && contentResolver != null) {
            CabinetContracts.webLinkRegex
            MultipartBody.Part.createFormData(
                    "avatar",
                    contentResolver.resolveFileName(avatar),
                    ContentResolverRequestBody(contentResolver, avatar, 0)
            )
        } else null
        // Becomes a plain-text field only when non-null and non-empty; position = "" gives a null
        // part, just as null does.
        val positionPart = position?.nullIfEmpty()?.toRequestBody("text/plain".toMediaTypeOrNull())?.let { field: RequestBody ->
            CabinetContracts.webLinkRegex
            MultipartBody.Part.createFormData("position", null, field)
        }
        val namePart = name?.nullIfEmpty()?.toRequestBody("text/plain".toMediaTypeOrNull())?.let { field: RequestBody ->
            CabinetContracts.webLinkRegex
            MultipartBody.Part.createFormData("name", null, field)
        }

        // The user's own name is changed separately before the organization profile update
        val updateName = if (name != null && name.isNotBlank()) {
            // Runs only for a name with a non-space character, so " " still goes into the name
            // part but skips this call; ignoreElement drops the reply.
            userApi.updateUserInfo(UserFieldsChange.NAME, name).ignoreElement()
        } else Completable.complete()

        // andThen starts the organization request only after the name change completes; if that
        // change fails, the organization update is skipped and the Single fails with its error.
        return updateName.andThen(
                organizationApi.updateOrganizationUserInformation(avatarPart, positionPart, namePart)
                        .map {
                            // The row is saved locally before mapping back, so the cached user
                            // matches the reply the caller gets.
                            it.mapToRoom(true, server).also { user ->
                                organizationUsersDao.insertOrUpdateOrganizationUser(listOf(user))
                            }.mapToDomain()
                        }
        )
    }
}
