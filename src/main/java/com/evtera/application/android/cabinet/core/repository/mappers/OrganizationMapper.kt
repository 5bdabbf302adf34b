/*
 * Converts organization records between three shapes: the server response, the Room entity and the
 * domain model. Server data reaches the domain through ApiOrganization.mapToDomain. The domain
 * model is stored with Organization.mapToRoom and read back with RoomOrganization.mapToDomain.
 * Contract status and tariff are translated constant by constant in `when` expressions with no
 * `else`, so a constant added to one of these enums stops compilation until every mapping handles
 * it. Optional business form and taxation stay null when absent, and feed mode is worked out from
 * topic flags only on the server path.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain as mapFeedModeToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom as mapFeedModeToRoom
import com.evtera.application.android.cabinet.persistence.api.enums.ContractStatus as ApiContractStatus
import com.evtera.application.android.cabinet.persistence.api.response.Organization as ApiOrganization
import com.evtera.application.android.cabinet.persistence.room.entity.AdInfo as RoomAdInfo
import com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus as RoomContractStatus
import com.evtera.application.android.cabinet.persistence.room.entity.Organization as RoomOrganization
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationBusinessform as RoomOrganizationBusinessform
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationContract as RoomOrganizationContract
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationTaxation as RoomOrganizationTaxation
import com.evtera.application.android.cabinet.persistence.room.entity.Tariff as RoomTariff
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.ContractStatus
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationBusinessform
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationContract
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationTaxation
import com.evtera.application.cabinet.domain.model.core.organization.Tariff
import com.evtera.application.cabinet.domain.model.core.organization.outsorcer.AdInfo

/**
 * Builds the domain organization from a server response. isSelected is always false here, so a
 * stored selection survives only through the isSelected argument of mapToRoom.
 */
fun ApiOrganization.mapToDomain(): Organization {
    val id = OrganizationId(this.id)
    val dcon = this.contract
    // Local one-to-one translation of the five contract statuses; used only for this response's
    // contract.
    fun getStatus(contractStatus: ApiContractStatus): ContractStatus =
        when (contractStatus) {
            ApiContractStatus.SERVICE -> ContractStatus.SERVICE
            ApiContractStatus.SUSPENDED -> ContractStatus.SUSPENDED
            ApiContractStatus.TERMINATED -> ContractStatus.TERMINATED
            ApiContractStatus.NONE -> ContractStatus.NONE
            ApiContractStatus.CONCLUDING -> ContractStatus.CONCLUDING
        }
    val status = getStatus(dcon.status)
    // Unlike the Room paths, the tariff is resolved from the contract's tariff key through a
    // separate mapToDomain extension rather than a local `when`.
    val tariff = dcon.tariff.key.mapToDomain()
    // Only the presence of a payment object is kept; any payment contents are dropped.
    val hasPayment = dcon.payment != null
    val isOffer = dcon.isOffer
    val margin = dcon.margin
    val date = dcon.date
    val contract =
        OrganizationContract(
            status = status,
            tariff = tariff,
            date = date,
            isOffer = isOffer,
            margin = margin,
            hasPayment = hasPayment,
        )
    // The nested debt object is flattened into debtSum and debtShow on the domain model.
    val debt = this.debt.sum
    val debtShow = this.debt.show
    // A missing business form stays null rather than becoming an empty object; taxation below
    // follows the same rule.
    val businessform =
        this.businessform?.let {
            OrganizationBusinessform(
                key = it.key,
                name = it.name,
            )
        }
    val taxation =
        this.taxation?.let {
            OrganizationTaxation(
                name = it.name,
                full = it.full,
                key = it.key
            )
        }

    // Derive the feed mode from the topic flags
    val feedMode = if (!showTopics) {
        // When topics are hidden, the other two flags are ignored; for example showTopics=false
        // with canChangeTopic=true still gives SINGLE_TOPIC.
        FeedMode.SINGLE_TOPIC
    } else {
        val canChangeTopic = canChangeTopic
        val onlyDefaultTopic = onlyDefaultTopic
        // With topics shown: canChange=true and onlyDefault=false gives TOPICS, both true gives
        // LIMITED_WRITERS, canChange=false and onlyDefault=true gives TARGET_TOPIC, and both false
        // falls to the else branch, TOPICS.
        when {
            canChangeTopic && !onlyDefaultTopic -> FeedMode.TOPICS
            canChangeTopic && onlyDefaultTopic -> FeedMode.LIMITED_WRITERS
            !canChangeTopic && onlyDefaultTopic -> FeedMode.TARGET_TOPIC
            else -> FeedMode.TOPICS
        }
    }

    // Only the default topic's id is kept; the rest of that topic object is not carried into the
    // domain model.
    val defaultTopicId = defaultTopic.id
    // The server's adname field is renamed to adName here; the other address fields copy across by
    // name.
    val adInfo = AdInfo(
        adName = this.adInfo.adname,
        address = this.adInfo.address,
        city = this.adInfo.city,
        region = this.adInfo.region,
        email = this.adInfo.email,
        phone = this.adInfo.phone,
    )

    // Fields not prepared above (name, outsourcer, inn, zone, unread, mentioned, approval flags)
    // are copied straight from the response.
    return Organization(
        identity = id,
        name = name,
        contract = contract,
        outsourcer = outsourcer,
        inn = inn,
        isSelected = false,
        zone = zone,
        debtSum = debt,
        debtShow = debtShow,
        unread = unread,
        mentioned = mentioned,
        approveContract = approveContract,
        approveJournal = approveJournal,
        businessform = businessform,
        taxation = taxation,
        feedMode = feedMode,
        defaultTopicId = defaultTopicId,
        adInfo = adInfo
    )
}

/**
 * Builds the Room entity from the domain model. A non-null isSelected overrides the model's own
 * flag; null keeps it. For example, isSelected=null with this.isSelected=true stores true, while
 * isSelected=false stores false.
 */
fun Organization.mapToRoom(
    isSelected: Boolean?
): RoomOrganization {
    val organizationId = this.identity.value
    // Same five statuses as the server path, translated into the Room enum.
    fun getContractStatus(contractStatus: ContractStatus): RoomContractStatus =
        when (contractStatus) {
            ContractStatus.SERVICE -> RoomContractStatus.SERVICE
            ContractStatus.SUSPENDED -> RoomContractStatus.SUSPENDED
            ContractStatus.TERMINATED -> RoomContractStatus.TERMINATED
            ContractStatus.NONE -> RoomContractStatus.NONE
            ContractStatus.CONCLUDING -> RoomContractStatus.CONCLUDING
        }
    val status = getContractStatus(contract.status)
    // All seven tariffs, including UNDEFINED, have a matching Room constant.
    fun getTariff(tariff: Tariff): RoomTariff =
        when (tariff) {
            Tariff.SALARY_AND_PERSONNEL_RECORDS -> RoomTariff.SALARY_AND_PERSONNEL_RECORDS
            Tariff.COMPREHENSIVE_SERVICE -> RoomTariff.COMPREHENSIVE_SERVICE
            Tariff.REPORTING -> RoomTariff.REPORTING
            Tariff.ZERO_REPORTING -> RoomTariff.ZERO_REPORTING
            Tariff.SALARY -> RoomTariff.SALARY
            Tariff.PROGRAM_AND_CONSULTATION -> RoomTariff.PROGRAM_AND_CONSULTATION
            Tariff.UNDEFINED -> RoomTariff.UNDEFINED
        }
    val tariff = getTariff(contract.tariff)
    // The contract is read through this.contract because the local val contract declared just
    // below takes over that name.
    val margin = this.contract.margin
    val hasPayment = this.contract.hasPayment
    val date = this.contract.date
    val isOffer = this.contract.isOffer
    val contract =
        RoomOrganizationContract(
            status = status,
            tariff = tariff,
            date = date,
            isOffer = isOffer,
            margin = margin,
            hasPayment = hasPayment,
        )

    // The override happens before the entity is built, so it is the value written to the database.
    val isSelectedOutside = isSelected ?: this.isSelected
    val businessform =
        this.businessform?.let {
            RoomOrganizationBusinessform(
                key = it.key,
                name = it.name
            )
        }
    val taxation =
        this.taxation?.let {
            RoomOrganizationTaxation(
                name = it.name,
                full = it.full,
                key = it.key
            )
        }

    // Feed mode is converted by the feed mapper imported as mapFeedModeToRoom. No topic flags are
    // consulted here, since the domain model already holds the mode.
    val feedMode = this.feedMode.mapFeedModeToRoom()
    // Room's AdInfo uses the same field names as the domain one, so this is a one-to-one copy.
    val adInfo = RoomAdInfo(
        adName = this.adInfo.adName,
        address = this.adInfo.address,
        region = this.adInfo.region,
        city = this.adInfo.city,
        email = this.adInfo.email,
        phone = this.adInfo.phone,
    )


    // id is the raw value unwrapped from OrganizationId at the top of this function.
    return RoomOrganization(
        id = organizationId,
        name = name,
        contract = contract,
        outsourcer = outsourcer,
        inn = inn,
        isSelected = isSelectedOutside,
        zone = zone,
        debtSum = debtSum,
        debtShow = debtShow,
        unread = unread,
        mentioned = mentioned,
        approveContract = approveContract,
        approveJournal = approveJournal,
        businessform = businessform,
        taxation = taxation,
        feedMode = feedMode,
        defaultTopicId = defaultTopicId,
        adInfo = adInfo,
    )
}

/**
 * Rebuilds the domain organization from its stored entity. Unlike the server path, isSelected
 * comes back exactly as stored.
 */
fun RoomOrganization.mapToDomain(): Organization {
    val id = OrganizationId(this.id)
    // Reverse of mapToRoom's status translation, so a status survives a save and reload unchanged.
    fun getStatus(contractStatus: RoomContractStatus): ContractStatus =
        when (contractStatus) {
            RoomContractStatus.SERVICE -> ContractStatus.SERVICE
            RoomContractStatus.SUSPENDED -> ContractStatus.SUSPENDED
            RoomContractStatus.TERMINATED -> ContractStatus.TERMINATED
            RoomContractStatus.NONE -> ContractStatus.NONE
            RoomContractStatus.CONCLUDING -> ContractStatus.CONCLUDING
        }
    val status = getStatus(contract.status)
    // Reverse of mapToRoom's tariff translation, covering the same seven constants.
    fun getTariff(tariff: RoomTariff): Tariff =
        when (tariff) {
            RoomTariff.SALARY_AND_PERSONNEL_RECORDS -> Tariff.SALARY_AND_PERSONNEL_RECORDS
            RoomTariff.COMPREHENSIVE_SERVICE -> Tariff.COMPREHENSIVE_SERVICE
            RoomTariff.REPORTING -> Tariff.REPORTING
            RoomTariff.ZERO_REPORTING -> Tariff.ZERO_REPORTING
            RoomTariff.SALARY -> Tariff.SALARY
            RoomTariff.PROGRAM_AND_CONSULTATION -> Tariff.PROGRAM_AND_CONSULTATION
            RoomTariff.UNDEFINED -> Tariff.UNDEFINED
        }
    val tariff = getTariff(contract.tariff)
    // These reads still see the entity's contract: the local contract that replaces it is declared
    // only on the next statement.
    val hasPayment = contract.hasPayment
    val margin = contract.margin
    val date = contract.date
    val isOffer = contract.isOffer
    val contract =
        OrganizationContract(
            status = status,
            tariff = tariff,
            date = date,
            isOffer = isOffer,
            margin = margin,
            hasPayment = hasPayment,
        )
    // Scalar fields are copied into locals unchanged before the domain object is built.
    val isSelected = this.isSelected
    val zone = this.zone
    val debtSum = this.debtSum
    val debtShow = this.debtShow
    val unread = this.unread
    val mentioned = this.mentioned
    val approveContract = this.approveContract
    val approveJournal = this.approveJournal
    val defaultTopicId = this.defaultTopicId

    val businessform =
        this.businessform?.let {
            OrganizationBusinessform(
                key = it.key,
                name = it.name,
            )
        }
    val taxation =
        this.taxation?.let {
            OrganizationTaxation(
                name = it.name,
                full = it.full,
                key = it.key
            )
        }
    // Feed mode is translated by the feed mapper imported as mapFeedModeToDomain.
    val feedMode = this.feedMode.mapFeedModeToDomain()
    val adInfo = AdInfo(
        adName = this.adInfo.adName,
        address = this.adInfo.address,
        region = this.adInfo.region,
        city = this.adInfo.city,
        email = this.adInfo.email,
        phone = this.adInfo.phone,
    )

    // identity wraps the stored id back into OrganizationId, mirroring mapToRoom.
    return Organization(
        identity = id,
        name = name,
        contract = contract,
        outsourcer = outsourcer,
        inn = inn,
        isSelected = isSelected,
        zone = zone,
        debtSum = debtSum,
        debtShow = debtShow,
        unread = unread,
        mentioned = mentioned,
        approveContract = approveContract,
        approveJournal = approveJournal,
        businessform = businessform,
        taxation = taxation,
        feedMode = feedMode,
        defaultTopicId = defaultTopicId,
        adInfo = adInfo,
    )
}
