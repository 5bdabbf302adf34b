/*
 * Covers both ways of choosing an organization: an outsourcer's first pick from a searchable list
 * right after sign-in, and a client's switch started from the settings screen. On-screen names are
 * filtered down to the two known organizations and compared as sets, so list order does not
 * matter. The first test also drives OrganizationsDataSource directly with pages of one item to
 * check its paging keys. The second test reads the stored selection back from
 * OrganizationRepository.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import android.app.Activity
import android.content.Intent
import androidx.paging.PagingSource
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

class OrganizationSwitchTest : ServerTest() {

    private val PETROV = "ИП Петров Иван Сергеевич"

    /**
     * Only the two known organization names are kept, so other texts on the screen cannot disturb
     * the comparisons.
     */
    private fun names(screen: Activity) = Screens.texts(screen).filter { it == "ООО «Ромашка»" || it == PETROV }.toSet()

    @Test
    fun anOutsourcerSearchesFromTheThirdLetterPagesAndPicksAnOrganization() {
        val (auth, form) = signInForm()
        submit(form, "accountant", "accountant123")
        val workspace = Screens.next(Screens.next(auth))
        // With no organization chosen yet, the workspace opens the list itself.
        val screen = Screens.next(workspace)
        assertEquals(OrganizationsActivity::class.java, screen.javaClass)
        Screens.await("both organizations") { names(screen).takeIf { it.size == 2 } }

        // Two letters do not start a search, so both organizations stay listed.
        Screens.type(screen, "Ма")
        Screens.await("the unfiltered list") { names(screen).takeIf { it.size == 2 } }
        // The third letter starts the search. "Маш" matches inside "Ромашка" even though the case
        // differs, so the match ignores case and need not start the name.
        Screens.type(screen, "Маш")
        Screens.await("the search result") { names(screen).takeIf { it == setOf("ООО «Ромашка»") } }

        Screens.click(screen, "ООО «Ромашка»")
        Screens.await("the screen to close") { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("org-1", shadowOf(screen).resultIntent.getStringExtra("organizationsIdKey"))
        // The result also marks this as the first open, since no organization had been chosen
        // before this pick.
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("firstOpenKey", false))

        // Pages of one: the next page starts after the last id, a short page ends the list.
        val di = (app as DIAware).direct
        // Uses empty search text and passes the trailing lambda as a no-op.
        val source = OrganizationsDataSource(di.instance<GetOrganizationsListInteractor>(), di.instance<OrganizationRepository>(), "", true) {}
        // A Refresh with a null key loads the first page, and an Append continues from the
        // previous page's next key. Both ask for one item.
        fun load(key: OrganizationId?) = source.loadSingle(
            if (key == null) PagingSource.LoadParams.Refresh(null, 1, false) else PagingSource.LoadParams.Append(key, 1, false)
        ).blockingGet() as PagingSource.LoadResult.Page
        val first = load(null)
        val second = load(first.nextKey)
        val third = load(second.nextKey)
        // Two organizations in pages of one: first Петров, then Ромашка. The third page comes back
        // short of one item and has no next key.
        assertEquals(listOf(PETROV, "ООО «Ромашка»", null), listOf(first.data.single().name, second.data.single().name, third.nextKey))
    }

    @Test
    fun aClientPicksAnotherOrganizationFromTheSettings() {
        val workspace = Screens.signIn()
        val organizations = (app as DIAware).direct.instance<OrganizationRepository>()
        // The lookup runs on a separate thread while the test blocks on its result, which keeps it
        // off the main thread.
        fun selected() = Executors.newSingleThreadExecutor().submit<OrganizationId?> { organizations.getSelectedId() }.get()
        assertEquals(OrganizationId("org-2"), selected())
        val settings = Screens.start(Intent(workspace, com.evtera.application.android.cabinet.workspace.organizations.OrganizationsActivity::class.java))
        // The settings screen lists the current organization, org-2 here, under the Петров name,
        // and tapping it opens the switch list.
        Screens.click(settings, PETROV)
        val screen = Screens.next(settings)
        assertEquals(OrganizationsActivity::class.java, screen.javaClass)

        Screens.click(screen, "ООО «Ромашка»")
        Screens.await("the screen to close") { screen.isFinishing.takeIf { it } }
        // Picking Ромашка replaces the stored selection with org-1.
        assertEquals(OrganizationId("org-1"), selected())
    }
}
