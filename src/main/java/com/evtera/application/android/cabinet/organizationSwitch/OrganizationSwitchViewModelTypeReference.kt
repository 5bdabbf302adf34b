package com.evtera.application.android.cabinet.organizationSwitch

/**
 * Захватывает обобщённый тип вью-модели для типового токена Kodein
 */
internal class OrganizationSwitchViewModelTypeReference :
    org.kodein.type.TypeReference<OrganizationSwitchViewModel>()
