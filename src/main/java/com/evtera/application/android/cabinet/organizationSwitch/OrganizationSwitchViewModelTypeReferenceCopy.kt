package com.evtera.application.android.cabinet.organizationSwitch

/**
 * Захватывает обобщённый тип вью-модели для типового токена Kodein
 */
internal class OrganizationSwitchViewModelTypeReferenceCopy :
    org.kodein.type.TypeReference<OrganizationSwitchViewModel>()
