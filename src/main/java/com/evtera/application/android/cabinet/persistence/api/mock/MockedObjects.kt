/*
 * Builds randomized fake responses for the cabinet API, such as organizations, users, contracts,
 * invoices, clients, journals, accounting summaries and calendar tasks, so callers can get data
 * without a server. Most collections are lazy properties: each is built on first read and then
 * returned as the same instance for the rest of the process. Several are built from others. The
 * general info, contract history, responsibles and journal lists map over getOrganizations(), the
 * journal units map over journal, and the client buyers copy clientList. Every value comes from
 * the random helpers at the bottom of the object, which use the unseeded default Random, so each
 * run gives different data. findElements and the name matchers page through these lists.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsContractType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.enums.ContractStatus
import com.evtera.application.android.cabinet.persistence.api.enums.JournalStatus
import com.evtera.application.android.cabinet.persistence.api.enums.Tariff
import com.evtera.application.android.cabinet.persistence.api.enums.TariffUnit
import com.evtera.application.android.cabinet.persistence.api.response.City
import com.evtera.application.android.cabinet.persistence.api.response.ContractHistoryAction
import com.evtera.application.android.cabinet.persistence.api.response.FilePreview
import com.evtera.application.android.cabinet.persistence.api.response.HistoryAction
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.Organization
import com.evtera.application.android.cabinet.persistence.api.response.PushSettings
import com.evtera.application.android.cabinet.persistence.api.response.Responsible
import com.evtera.application.android.cabinet.persistence.api.response.TariffResponse
import com.evtera.application.android.cabinet.persistence.api.response.User
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBankroll
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBorrowing
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBorrowingGeneral
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingGeneral
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingIndicator
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingInvoiceGeneral
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingInvoices
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingPrepayment
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingPrepaymentGeneral
import com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges.BalanceChange
import com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges.BalanceChanges
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsClientBuyer
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsClientDirector
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientOgrn
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskAssignmentStatus
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskHistory
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskSection
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskStatus
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskType
import com.evtera.application.android.cabinet.persistence.api.response.calendar.FeedActBase
import com.evtera.application.android.cabinet.persistence.api.response.calendar.FeedActBaseTopic
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthorType
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedTopicIdName
import com.evtera.application.android.cabinet.persistence.api.response.journal.Journal
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalCommunications
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalSum
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalTotal
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalUnit
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationContract
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationDebt
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationUser
import com.evtera.application.android.cabinet.persistence.api.response.organization.outsorcer.AdInfo

import java.net.URI
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID

import kotlin.math.min
import kotlin.random.Random

import kotlinx.collections.immutable.toImmutableList

/**
 * Shared singleton state. Lazy properties run their builder once, even across threads, because
 * Kotlin's default lazy is synchronized. The plain vals startTime and endTime are set during
 * object initialization, before any lazy builder can run, so generateDate sees real bounds from
 * inside a lazy. A non-lazy property declared above them that called generateDate would still see
 * them as zero.
 */
object MockedObjects {
    /**
     * The 52 ASCII letters, lower case then upper case. generateString picks from this by index,
     * so generated strings contain no digits, spaces or non-Latin letters.
     */
    val chars = ('a'..'z') + ('A'..'Z')

    /**
     * Returns the 36-character text form of a random UUID. Every call is independent, so two lists
     * only share an id when one copies it from the other, as accountingDocumentsClientBuyer does
     * from clientList.
     */
    fun getRandomId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Picks one Tariff constant uniformly; the upper bound of nextInt is exclusive, so the index
     * stays in 0 until size.
     */
    fun getRandomTariff(): Tariff {
        return Tariff.values().let { organiationTariffs ->
            organiationTariffs[Random.nextInt(0, organiationTariffs.size)]
        }
    }

    /**
     * Generated on first read and then fixed, so every caller in the same process sees the same
     * token.
     */
    val userToken by lazy { getRandomId() }

    /**
     * Six cities, each with a fresh id and a random Int taken from the whole Int range, which can
     * be negative.
     */
    val cities by lazy {
        listOf(
            City(getRandomId(), "Архангельск", Random.nextInt()),
            City(getRandomId(), "Северодвинск", Random.nextInt()),
            City(getRandomId(), "Новодвинск", Random.nextInt()),
            City(getRandomId(), "Ярославль", Random.nextInt()),
            City(getRandomId(), "Москва", Random.nextInt()),
            City(getRandomId(), "Рязань", Random.nextInt()),
        )
    }

    /**
     * generateText(2, 3) always draws a word index of 2 and so yields 3 words. The email local
     * part is 8 to 16 letters, because generateString(7, 15) adds one character to its drawn
     * length.
     */
    val user by lazy {
        User(
            id = getRandomId(),
            name = generateText(2, 3),
            email = generateString(7, 15) + "@gmail.com",
            phone = getRandomPhone(),
            push = PushSettings()
        )
    }

    /**
     * range(4, 10) gives 5 to 10 items. The two lists are drawn independently, so their sizes and
     * keys do not match.
     */
    val receipts by lazy {
        val purchases = range(4, 10).map {
            BalanceChange(
                caption = generateString(7, 15),
                key = generateString(7, 15),
                value = generateDouble(),
            )
        }
        val income = range(4, 10).map {
            BalanceChange(
                caption = generateString(7, 15),
                key = generateString(7, 15),
                value = generateDouble(),
            )
        }
        // The purchases list becomes the bank side and the income list the cash side.
        BalanceChanges(
            bank = purchases,
            cash = income
        )
    }

    /**
     * A plus sign followed by 10 random digits, so 11 characters in total. The first digit may be
     * 0.
     */
    private fun getRandomPhone(): String {
        return "+"+Array(10) { Random.nextInt(0, 10) }.joinToString("")
    }

    /**
     * A single instance shared by every organization avatar and by organizationUser. Its date is
     * the moment of first read.
     */
    private val newFile by lazy {
        val uri = URI("https://i.pinimg.com/736x/2d/dc/25/2ddc25914e2ae0db5311ffa41781dda1.jpg")
        NewFile(
            date = Date(),
            preview = FilePreview(
                url = uri
            )
        )
    }

    /**
     * Fifteen group labels, each 2 or 3 words of 4 to 8 letters. Journal units draw from this
     * pool, so many units share a label.
     */
    private val journalUnitGroups by lazy {
        val count = 15
        List(count) {
            generateText(1,3, 3, 7)
        }
    }

    // список Компаний
    @get:JvmName("organizationsLazy")
    private val organizations by lazy {
        // Four entries. They cover both offer and non-offer contracts, and the last one has an
        // empty outsourcer. The journal list is keyed off each entry's contract status, so changing
        // the contracts here changes which organizations get journals.
        listOf (
            Organization(
                id = getRandomId(),
                avatar = MockedObjects.newFile,
                contract = OrganizationContract(
                    tariff = TariffResponse(
                        key = getRandomTariff(),
                        name = ""
                    ),
                    date = Date(),
                    isOffer = true
                ),
                inn = "OrganizationSERVICE+INN",
                name = generateText(1,3),
                outsourcer = generateString(7, 15),
                debt = OrganizationDebt(),
                defaultTopic = FeedTopicIdName(),
                adInfo = AdInfo(),
            ),

            Organization(
                id = getRandomId(),
                avatar = MockedObjects.newFile,
                contract = OrganizationContract(
                    tariff = TariffResponse(
                        key = getRandomTariff(),
                        name = ""
                    ),
                    date =  Date(),
                    isOffer = false
                ),
                inn = "OrganizationSERVICE+INN 2",
                name = generateText(1,3),
                outsourcer = generateString(7, 15),
                debt = OrganizationDebt(),
                defaultTopic = FeedTopicIdName(),
                adInfo = AdInfo(),
            ),

            Organization(
                id = getRandomId(),
                avatar = MockedObjects.newFile,
                contract = OrganizationContract(
                    tariff = TariffResponse(
                        key = getRandomTariff(),
                        name = ""
                    ),
                    date =  Date(),
                    isOffer = true
                ),
                inn = "OrganizationTERMINATED",
                name = generateText(1,3),
                outsourcer = generateString(7, 15),
                debt = OrganizationDebt(),
                defaultTopic = FeedTopicIdName(),
                adInfo = AdInfo(),
            ),

            Organization(
                id = getRandomId(),
                avatar = MockedObjects.newFile,
                contract = OrganizationContract(
                    tariff = TariffResponse(
                        key = getRandomTariff(),
                        name = ""
                    ),
                    date =  Date(),
                    isOffer = true
                ),
                inn = "OrganizationSERVICE-INN",
                name = generateText(1,3),
                outsourcer = "",
                debt = OrganizationDebt(),
                defaultTopic = FeedTopicIdName(),
                adInfo = AdInfo(),
            )
        )
    }

    /**
     * Wraps the same newFile instance that the organizations use as their avatar.
     */
    val organizationUser by lazy {
        OrganizationUser(
            newFile
        )
    }

    /**
     * Returns the same four-element list on every call. Every list derived from it keeps its
     * order, one block per organization.
     */
    fun getOrganizations() = organizations

    // Юр.Лицо
    internal val accountingDocumentsOrganization by lazy {
        // The prohibition date is a random moment in the last 24 months, taken from the same
        // window as every other generated date.
        val contractDate = generateDate()
        AccountingDocumentsOrganization(
            prohibitionDate = contractDate
        )
    }

    /**
     * The six history entries have fixed statuses: TEMPLATE, APPROVING, DONE, DONE, WORK,
     * APPROVING. Each date is drawn independently, so the dates are not in chronological order.
     * Each author type is a uniform pick from FeedAuthorType.
     */
    val calendarTask by lazy {
        CalendarTask(
            id = getRandomId(),
            number = generateString(7, 15),
            date = generateDate(),
            deadline = false,
            status = CalendarTaskStatus.WORK,
            section = CalendarTaskSection.MY,
            type = CalendarTaskType(
                id = getRandomId(),
                name = generateString(7, 15)
            ),
            group = generateString(7, 15),
            content = generateString(7, 15),
            sum = generateDouble(),
            history = listOf(
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.TEMPLATE,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.APPROVING,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.DONE,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.DONE,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.WORK,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
                CalendarTaskHistory(
                    id = getRandomId(),
                    act = FeedActBase(topic = FeedActBaseTopic()),
                    date = generateDate(),
                    status = CalendarTaskAssignmentStatus.APPROVING,
                    description = generateString(7, 15),
                    user = FeedAuthor(
                        id = getRandomId(),
                        name = generateString(7, 15),
                        type = FeedAuthorType.values().random()
                    ),
                ),
            ),
            reminders = emptyList()
        )
    }

    // Список Договоров
    val contractList by lazy {
        // 0..50 is inclusive, so this builds 51 contracts. The org, client and group ids are fresh
        // UUIDs, not ids from getOrganizations() or clientList.
        buildList {
            for (x in 0..50) {
                val id = getRandomId()
                val organizationId = getRandomId()
                val clientId = getRandomId()
                val contractNumber = generateString(7, 15)
                val clientName = generateString(7, 15)
                val contractDate = generateDate()
                // A uniform pick among the contract types. nextInt(size) never reaches size.
                val contractType = AccountingDocumentsContractType.values().let { types ->
                    types[Random.nextInt(types.size)]
                }
                val role = generateString(7, 15)
                val linkedCompanyUpdatedAt = generateDate()
                val signerId = getRandomId()
                // The local values map to the fields like this: role goes to comment,
                // linkedCompanyUpdatedAt to term, signerId to groupId and clientName to name.
                // files is an empty list, not null.
                add(
                    AccountingDocumentsContract(
                        id = id,
                        orgId = organizationId,
                        clientId = clientId,
                        number = contractNumber,
                        name = clientName,
                        date = contractDate,
                        type = contractType,
                        comment = role,
                        term = linkedCompanyUpdatedAt,
                        groupId = signerId,
                        files = emptyList()
                    )
                )
            }
        }
    }

    // Список Счетов
    val invoiceList by lazy {
        // Builds 51 invoices, then copies them with toList into a read-only list. Org, contract
        // and client ids are fresh UUIDs that do not point at contractList or clientList entries.
        buildList {
            for (x in 0..50) {
                val id = getRandomId()
                val organizationId = getRandomId()
                val contractId = getRandomId()
                val clientId = getRandomId()
                val invoiceCode = generateString(7, 15)
                val responsible = generateString(7, 15)
                val invoiceDate = generateDate()
                // A uniform pick among the invoice statuses.
                val status = AccountingDocumentsInvoiceStatus.values().let { statuses ->
                    statuses[Random.nextInt(statuses.size)]
                }
                val total = generateDouble()
                val linkedCompanyUpdatedAt = generateDate()
                // This coin flip becomes the invoice's template flag.
                val approvedFlag = Random.nextBoolean()
                // nextInt(5) gives 0 to 4, and the loop below runs from 0 to that value inclusive,
                // so each invoice gets 1 to 5 printed forms. For example, a draw of 0 still yields
                // one form.
                val printedFormSize = Random.nextInt(5)
                val printedForm = buildList {
                    for (i in 0..printedFormSize) {
                        add(
                            AccountingDocumentsPrintedform(
                                order = Random.nextInt(1000),
                                command = generateString(7, 15),
                                manager = getRandomId(),
                                id = generateString(7, 15),
                                form = generateString(7, 15),
                                handler = generateString(7, 15)
                            )
                        )
                    }
                }
                add(
                    AccountingDocumentsInvoice(
                        id = id,
                        orgId = organizationId,
                        contractId = contractId,
                        clientId = clientId,
                        number = invoiceCode,
                        name = responsible,
                        date = invoiceDate,
                        status = status,
                        sum = total,
                        dueDate = linkedCompanyUpdatedAt,
                        template = approvedFlag,
                        printedforms = printedForm
                    )
                )
            }
        }.toList()
    }

    /**
     * Builds 51 client details, then copies them into a read-only list.
     */
    val clientList by lazy {
        buildList {
            for (i in 0..50) {
                val id = getRandomId()
                // The name is one of four legal-form prefixes, then a space, then 8 to 16 letters
                // in single quotes.
                val linkedCompanyName = "${choose("ООО", "ОАО", "АО", "ПАО")} '${generateString(7, 15)}'"
                val inn = generateINN()
                val address = generateString(7, 15)
                // The default generateText gives 3 to 10 words. Replacing the spaces turns them
                // into a comma-separated string, which is stored as kpp.
                val description = generateText().replace(" ", ", ")
                val clientOgrn = AccountingDocumentsClientOgrn(
                    number = generateString(7, 15),
                    date = generateDate(),
                )

                val clientDirector = AccountingDocumentsClientDirector(
                    surname = generateString(7, 15),
                    name = generateString(7, 15),
                    position = generateString(7, 15),
                    patronynic = generateString(7, 15),
                )

                // The embedded main contract is built separately from contractList: its ids are
                // random letter strings, not UUIDs. Its files field is null, whereas contractList
                // uses an empty list.
                val clientContract = AccountingDocumentsContract(
                    id = getRandomId(),
                    orgId = generateString(7, 15),
                    clientId = generateString(7, 15),
                    number = generateString(7, 15),
                    name = generateString(7, 15),
                    date = generateDate(),
                    type = AccountingDocumentsContractType.values().let { types ->
                        types[Random.nextInt(types.size)]
                    },
                    comment = generateString(7, 15),
                    term = generateDate(),
                    groupId = generateString(7, 15),
                    files = null
                )

                // A random letter string that ends up as the client's groupId.
                // accountingDocumentsClientBuyer copies this value along with the other fields.
                val createdAt = generateString(7, 15)

                // debt and invoices each have an independent 50% chance of being exactly 0.0;
                // otherwise they are a random amount below 10000.
                add(
                    AccountingDocumentsClientDetail(
                        id = id,
                        name = linkedCompanyName,
                        inn = inn,
                        address = address,
                        kpp = description,
                        ogrn = clientOgrn,
                        director = clientDirector,
                        mainContract = clientContract,
                        groupId = createdAt,
                        debt = choose(generateDouble(), 0.0),
                        invoices = choose(generateDouble(), 0.0),
                    )
                )
            }
        }.toList()
    }

    val accountingDocumentsClientBuyer by lazy {
        // The order is fixed: 6 entries with group = true come first, then one entry per client
        // with group = false. Reading this builds clientList if it was not built yet.
        buildList {
            (0..5).map {
                // Group entries have 31-letter ids and groupIds and 7-letter names, since
                // generateString(n, n) yields n + 1 characters.
                AccountingDocumentsClientBuyer(
                    group = true,
                    id = generateString(30, 30),
                    name = generateString(6, 6),
                    inn = generateINN(),
                    debt = choose(generateDouble(), 0.0),
                    groupId = generateString(30, 30)
                )
            }.let { contracts ->
                addAll(contracts)
            }
            // Copies id, name, inn, debt and groupId from each client detail. A buyer row and its
            // client detail therefore share an id, and the whole list holds 6 + 51 = 57 entries.
            clientList.map {
                AccountingDocumentsClientBuyer(
                    group = false,
                    id = it.id,
                    name = it.name,
                    inn = it.inn,
                    debt = it.debt,
                    groupId = it.groupId
                )
            }.let { clients ->
                addAll(clients)
            }
        }
    }

    /**
     * Always an empty list.
     */
    val salesInformation by lazy { emptyList<AccountingIndicator>() }

    val accountingInvoices by lazy { AccountingInvoices() }

    val accountingPrepayment by lazy { AccountingPrepayment() }
    val accountingBorrowing by lazy { AccountingBorrowing() }

    /**
     * One summary per organization, four in total, in getOrganizations() order. Each summary is
     * matched to its organization only by name, and names are random, so two summaries could in
     * principle carry the same name.
     */
    val generalInfo: List<AccountingGeneral> by lazy {
        getOrganizations().map { organization ->
            val organizationName = organization.name
            val initialBalance = generateDouble()
            val initialBankroll = AccountingBankroll(
                bank = generateDouble(),
                cash = generateDouble()
            )
            val balanceChangeData = AccountingBankroll(
                bank = generateDouble(),
                cash = generateDouble()
            )
            val balanceTurnover = AccountingBankroll(
                bank = generateDouble(),
                cash = generateDouble()
            )
            val selectionReportBalance = generateDouble()
            // Each of the three fields has its own 50% chance of being 0.0. A summary can
            // therefore show bills without debt, or overdue without either.
            val invoicesReceivablesData = AccountingInvoiceGeneral(
                debt = if (Random.nextBoolean()) generateDouble() else 0.0,
                bills = if (Random.nextBoolean()) generateDouble() else 0.0,
                overdue = if (Random.nextBoolean()) generateDouble() else 0.0
            )
            val invoicesObligationsData = AccountingInvoiceGeneral(
                debt = if (Random.nextBoolean()) generateDouble() else 0.0,
                bills = if (Random.nextBoolean()) generateDouble() else 0.0,
                overdue = if (Random.nextBoolean()) generateDouble() else 0.0
            )
            val prepaymentData = AccountingPrepaymentGeneral(
                debit = generateDouble(),
                credit = generateDouble()
            )
            val borrowingData = AccountingBorrowingGeneral(
                debt = generateDouble(),
                loan = generateDouble()
            )
            AccountingGeneral(
                organization = organizationName,
                debt1cbo = initialBalance,
                balance = initialBankroll,
                receipts = balanceChangeData,
                expenses = balanceTurnover,
                sales = selectionReportBalance,
                customer = invoicesReceivablesData,
                vendor = invoicesObligationsData,
                prepayment = prepaymentData,
                borrowing = borrowingData
            )
        }
    }

    /**
     * range(1, 15) gives 2 to 15 actions per organization. After flatten, each organization's
     * actions stay together in organization order. Every action has HistoryAction.None and a
     * random UUID string as its form.
     */
    internal val contractHistoryActions by lazy {
        getOrganizations().map { organization->
            range(1, 15).map {
                ContractHistoryAction(
                    organizationId = organization.id,
                    date = generateDate(),
                    form = UUID.randomUUID().toString(),
                    action = HistoryAction.None,
                    text = generateText(1, 3)
                )
            }
        }.flatten()
    }

    /**
     * range(0, 5) gives 1 to 5 responsibles per organization. So every organization has at least
     * one, linked through organizationId.
     */
    val responsibles by lazy {
        getOrganizations().map { organization->
            range(0, 5).map {
                Responsible(
                    organizationId = organization.id,
                    name = generateText(2, 3),
                    type = generateString(6, 17),
                    email = generateString(7, 15)+"@gmail.com",
                    phone = getRandomPhone(),
                    outsourcer = generateString(6, 17)
                )
            }
        }.flatten()
    }

    /**
     * Only organizations whose contract.status equals ContractStatus.SERVICE contribute journals,
     * 11 each (0..10). The others contribute an empty list, so if none qualify the whole list is
     * empty. The status is not passed in the organizations list above, so the value
     * OrganizationContract ends up with decides which organizations qualify. Every journal is
     * PUBLISHED with the EMPLOYEE tariff unit.
     */
    internal val journal: List<Journal> by lazy {
        getOrganizations().map { organization ->
            val journals = organization.takeIf {
                it.contract.status == ContractStatus.SERVICE
            }?.let {
                (0..10).map {
                    Journal(
                        id = getRandomId(),
                        organizationId = organization.id,
                        period = generateDate(),
                        sum = JournalSum(),
                        tariffResponse = TariffResponse(
                            key = getRandomTariff(),
                            name = generateString(7, 15)
                        ),
                        range = "${Random.nextInt(1, 100)} - ${Random.nextInt(1, 100)}",
                        tariffUnit = TariffUnit.EMPLOYEE,
                        unitsTotal = Random.nextInt(10, 1000),
                        client = JournalTotal(
                            beyond = Random.nextInt(10, 100),
                            free = Random.nextInt(10, 100),
                            tariff = Random.nextInt(10, 100)
                        ),
                        booker = JournalTotal(
                            beyond = Random.nextInt(10, 100),
                            free = Random.nextInt(10, 100),
                            tariff = Random.nextInt(10, 100)
                        ),
                        restorationTotal = Random.nextInt(10, 1000),
                        servicesTotal = Random.nextInt(10, 1000),
                        status = JournalStatus.PUBLISHED,
                        communicationsTotal = JournalCommunications(),
                        reportsTotal = 2,
                        communications = emptyList(),
                        units = emptyList(),
                        reports = emptyList(),
                        services = emptyList()
                    )
                }
            } ?: emptyList()
            // The per-organization list, which is empty for organizations that do not qualify, is
            // flattened into a single list.
            journals
        }.flatten()
    }

    /**
     * Scans the journal list, which builds it and the organizations on first use. It returns the
     * journals whose id equals journalId as an immutable list. Ids are fresh UUIDs, so the result
     * normally has zero or one element.
     */
    fun getJournals(journalId: String) = journal.filter {
        it.id == journalId
    }.toImmutableList()

    // Дата отсчета времени
    private val startTime = GregorianCalendar().let { start ->
        start.timeInMillis = System.currentTimeMillis()
        // Moves the calendar back 24 months from the current time, so startTime marks the
        // beginning of the window that generateDate samples from.
        start.add(Calendar.MONTH, -24)
        start.timeInMillis
    }

    // Дата окончания времени
    private val endTime = System.currentTimeMillis()

    val unusedNotImplemented by lazy {
        getOrganizations().map { organization ->
            val journals = range(7, 12).map {
                val id = Random.nextInt(0, 10)
                val value = generateText(2, 3)

                TODO()
            }
            journals
        }.flatten()
    }

    /**
     * Ten units for every journal, so reading this builds journal and organizations first. It is
     * empty when no organization qualifies for journals.
     */
    val unusedJournalUnits by lazy {
        journal.map { journal ->
            (1..10).map {
                // either all totals of the unit are filled or all are zero
                val multiplier = if (Random.nextInt(0, 10) < 5) 1 else 0
                // The group label is a uniform pick from the 15 shared labels. With multiplier 0,
                // every total is zero: a draw of 37, for example, becomes 0.
                JournalUnit(
                    id = getRandomId(),
                    group = journalUnitGroups[Random.nextInt(0, journalUnitGroups.size)],
                    name = generateString(7, 15),
                    client = JournalTotal(
                        beyond = Random.nextInt(0, 100) * multiplier,
                        free = Random.nextInt(0, 100) * multiplier,
                        tariff = Random.nextInt(0, 100) * multiplier
                    ),
                    booker = JournalTotal(
                        beyond = Random.nextInt(0, 100) * multiplier,
                        free = Random.nextInt(0, 100) * multiplier,
                        tariff = Random.nextInt(0, 100) * multiplier
                    )
                )
            }
        }.flatten()
    }

    /**
     * Draws a time from startTime inclusive to endTime exclusive, so every date falls in the 24
     * months before the object was first loaded and never at or after endTime.
     */
    fun generateDate(): Date {
        val longValue = Random.nextLong(startTime, endTime)
        return Date(longValue)
    }

    /**
     * nextInt excludes maxCount, and the returned range includes both 0 and count. So this yields
     * count + 1 elements: range(4, 10) gives 5 to 10 elements, and range(0, 5) gives 1 to 5.
     * minCount must be below maxCount, or nextInt throws IllegalArgumentException.
     */
    fun range(minCount: Int, maxCount: Int): IntRange {
        val count = Random.nextInt(minCount, maxCount)
        return (0..count)
    }

    /**
     * Returns a page of up to count items that starts right after the first item matching
     * predicate, or at index 0 when nothing matches. For example, with 10 items, a match at index
     * 3 and count 5, it returns indices 4 to 8. A match at index 8 returns only index 9, and a
     * match at the last index returns an empty list.
     */
    fun <T : Any> findElements(
        items: List<T>,
        count: Int,
        predicate: (T) -> Boolean
    ): List<T> {
        // indexOfFirst returns -1 when nothing matches, and adding 1 turns that into 0, so the
        // page starts at the first item.
        val i = maxOf(items.indexOfFirst {
            predicate(it)
        } + 1, 0) // next

        // Both bounds are clamped to the list size, so a page near the end is shortened rather
        // than overrunning. A negative count would put max below min and make subList throw.
        val min = min(i, items.count())
        val max = min(i + count, items.count())
        // subList returns a view backed by items, not a copy.
        return items.subList(min, max)
    }

    /**
     * Name predicates for findElements: a null or blank name matches nothing, so the page starts
     * at the first item; otherwise the page starts after the first item whose name contains it.
     */
    fun getInvoiceNameMatcher(name: String?): (AccountingDocumentsInvoice) -> Boolean =
        { !name.isNullOrBlank() && it.name.contains(name, ignoreCase = true) }

    /**
     * The isNullOrBlank check is what lets name be used as non-null in contains, and the &&
     * short-circuit means a blank name never reaches contains. So a blank search starts the page
     * at index 0.
     */
    fun getBuyerNameMatcher(name: String?): (AccountingDocumentsClientBuyer) -> Boolean =
        { !name.isNullOrBlank() && it.name.contains(name, ignoreCase = true) }

    /**
     * Takes AccountingDocumentsContract items, so it is meant for lists like contractList, and it
     * matches against the contract's name field.
     */
    fun getClientNameMatcher(name: String?): (AccountingDocumentsContract) -> Boolean =
        { !name.isNullOrBlank() && it.name.contains(name, ignoreCase = true) }

    /**
     * A uniform pick among the arguments. Calling it with no arguments makes nextInt(0) throw
     * IllegalArgumentException.
     */
    fun <T> choose(vararg values: T): T {
        return values[Random.nextInt(values.size)]
    }

    /**
     * Produces a 10-digit string: nine random digits followed by a check digit computed from them.
     */
    private fun generateINN(): String {
        val inn = (1..9).map {
            Random.nextInt(0,10)
        }
        val ref = intArrayOf(2,4,10,3,5,9,4,6,8)
        // Starting the sum from the first product and looping over indices 1 to 8 gives the
        // weighted sum of all nine digit and weight pairs.
        var coeff = inn[0]*ref[0]

        for(i in 1..ref.lastIndex) {
            coeff += inn[i]*ref[i]
        }

        // check digit
        return inn.joinToString("", transform = Int::toString) + (coeff % 11 % 10)
    }

    /**
     * A uniform value from 0.0 inclusive to 10000.0 exclusive.
     */
    fun generateDouble() = Random.nextDouble(10000.0)

    /**
     * The drawn length runs from min to max inclusive, and the array then adds one more slot, so
     * the result has min + 1 to max + 1 letters. For example, generateString(7, 15) gives 8 to 16
     * letters, and generateString(30, 30) always gives 31.
     */
    fun generateString(min: Int, max: Int) = run {
        val len = Random.nextInt(min, max + 1)
        Array(len+1) { Random.nextInt(0, chars.size) }
            .map { chars[it] }
            .joinToString("")
    }

    /**
     * The word count runs from min_count + 1 to max_count, because nextInt excludes max_count and
     * the range 0..n includes both ends. Each word has min_len + 1 to max_len + 1 letters. With
     * the defaults that is 3 to 10 words of 4 to 8 letters, joined by single spaces.
     */
    fun generateText(min_count: Int=2, max_count: Int=10, min_len: Int=3, max_len: Int=7) = run {
        (0..Random.nextInt(min_count, max_count)).joinToString(" ") { generateString(min_len, max_len) }
    }

}
