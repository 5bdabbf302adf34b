/*
 * Serves fixed organization data from MockedObjects in place of a networked OrganizationApi,
 * wrapping each answer in singleTask from the Mock interface it also implements. Lookups keyed by
 * an organization id filter the shared MockedObjects collections by that id, so an id that matches
 * nothing yields an empty list rather than an error. The current user and the organization list
 * are read from MockedObjects too, so data edited there shows up in these results.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.NewAgentRequest
import com.evtera.application.android.cabinet.persistence.api.response.ContractHistoryAction
import com.evtera.application.android.cabinet.persistence.api.response.Document
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.Organization
import com.evtera.application.android.cabinet.persistence.api.response.Responsible
import com.evtera.application.android.cabinet.persistence.api.response.agentsRights.AgentsRights
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationUser
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

class MockedOrganizationApi : OrganizationApi, Mock {

    override fun getDocuments(organizationId: String, page: Int): Single<List<Document>> {
        return singleTask {
            TODO("Not yet implemented")
        }
    }

    /**
     * The result comes only from MockedObjects.getOrganizations(); page, data and order are not
     * consulted, so asking for page 1 or page 5 with any sort order gives the same list.
     */
    override fun getOrganizationsList(
        page: Int?,
        data: String?,
        order: String?
    ): Single<List<Organization>> {
        return singleTask {
            MockedObjects.getOrganizations()
        }
    }

    override fun getOrganizationOfferInvoice(
        organizationId: String
    ): Single<Response<Void>> {
        TODO("Not yet implemented")
    }

    override fun getOrganizationOfferForm(
        organizationId: String,
        form: String
    ): Single<Response<ResponseBody>> {
        return singleTask {
            throw NotImplementedError()
        }
    }

    override fun uploadOrganizationOfferPayment(
        organizationId: String,
        file: MultipartBody.Part
    ): Single<NewFile> {
        TODO("Not yet implemented")
    }

    override fun getOrganizationUser(): Single<OrganizationUser> {
        return singleTask {
            MockedObjects.organizationUser
        }
    }

    /**
     * The ids string is not parsed: whatever it holds, for example "a,b,c", the result is a
     * one-element list containing MockedObjects.organizationUser.
     */
    override fun getOrganizationUserList(ids: String): Single<List<OrganizationUser>> {
        return singleTask {
            listOf(MockedObjects.organizationUser)
        }
    }

    override fun updateOrganizationUserInformation(
        avatar: MultipartBody.Part?,
        documentScan: MultipartBody.Part?,
        extraFile: MultipartBody.Part?
    ): Single<OrganizationUser> {
        return singleTask {
            TODO("not implemented")
        }
    }

    override fun addAgent(organizationId: String, agent: NewAgentRequest): Single<FeedAgent> {
        TODO("Not yet implemented")
    }

    override fun getAgentsRights(organizationId: String): Single<AgentsRights> {
        TODO("Not yet implemented")
    }

    override fun getAllFiles(
        organizationId: String,
        contractId: String,
        docId: String
    ): Single<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun getFile(
        organizationId: String,
        contractId: String,
        docId: String,
        formId: String
    ): Single<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun getResponsibleList(organizationId: String): Single<List<Responsible>> {
        return singleTask {
            // The filter keeps the original order of MockedObjects.responsibles; with entries for
            // organizations X, Y and X and an id of X, the first and third come back in that
            // order.
            MockedObjects.responsibles.filter { it.organizationId == organizationId }
        }
    }

    override fun getContractHistory(
        organizationId: String,
        page: Int
    ): Single<List<ContractHistoryAction>> {
        // Entries are first narrowed to the given organization, then sorted by date in ascending
        // order; sortedBy is stable, so two actions with equal dates keep their order from
        // MockedObjects.contractHistoryActions. The page argument is not applied, so every page
        // returns the whole filtered history.
        return singleTask {
            MockedObjects.contractHistoryActions.filter { it.organizationId == organizationId }
                .sortedBy { it.date }
        }
    }

    override fun getContractHistoryFile(
        organizationId: String,
        form: String,
        action: String,
    ): Single<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }
}
