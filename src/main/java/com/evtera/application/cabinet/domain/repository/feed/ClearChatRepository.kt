package com.evtera.application.cabinet.domain.repository.feed

/**
 * Synchronous and returns nothing; it takes a raw String id rather than OrganizationId.
 */
interface ClearChatRepository {

    /**
     * Clears chat data for the specified organization.
     *
     * @param organizationId organization for which data should be cleared
     */
    fun clearForOrganization(organizationId: String)
}
