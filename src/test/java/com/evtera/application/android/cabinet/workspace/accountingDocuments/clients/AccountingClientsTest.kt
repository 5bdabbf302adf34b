/*
 * Exercises the client list and the add-by-INN screen from outside, tapping and typing through
 * AccountingScreens and waiting on the drawn texts, against a stub server shared by the class. The
 * list shows groups at top level, so a member client appears only through search or once its group
 * opens in an activity of its own. Each newly started activity is obtained from
 * AccountingScreens.opened. The add screen's result goes back to the list through returnResult,
 * together with the intent that started it, and the list is then expected to show the new client.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import android.text.InputType
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter.ClientsFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The client list from Home's documents card: groups, search, the debt filter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class AccountingClientsTest {

    /**
     * Resolves string resources as the app does, so labels match its locale.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun groupsSearchAndTheDebtFilterNarrowTheList() {
        val clients = AccountingScreens.openClients() as FragmentActivity
        // The exact class shows openClients landed on the client list itself.
        assertEquals(AccountingClientsActivity::class.java, clients.javaClass)
        Screens.awaitText(clients, "АО «Горизонт»")
        // A client inside a group is not listed at top level, so its absence shows the group's
        // members are kept in it.
        assertTrue("the group's members stay in it", "ООО «Вектор»" !in Screens.texts(clients))

        // Search reaches into groups. The search box drops what is typed within its first 200 ms.
        Thread.sleep(300)
        // The field is found by its hint; the sleep above lets the box's first 200 ms pass, so the
        // typed text is kept.
        AccountingScreens.typeInto(clients, "Вект", string(R.string.accounting_search_hint))
        // The match must show and a client that does not match must be gone, so both are required.
        Screens.await("only the match") { Screens.texts(clients).takeIf { "ООО «Вектор»" in it && "АО «Горизонт»" !in it } }
        // Clearing the search brings back the whole list, so the group row can be tapped next.
        AccountingScreens.typeInto(clients, "", string(R.string.accounting_search_hint))

        // A group opens its own list; the debt filter keeps the member that owes.
        AccountingScreens.tap(clients, "Покупатели")
        // The group opens as its own activity, and every later tap and wait targets it, not the
        // list.
        val group = AccountingScreens.opened(clients).second as FragmentActivity
        Screens.awaitText(group, "ИП Сидоров Пётр Ильич")
        Screens.awaitText(group, "ООО «Вектор»")
        AccountingScreens.tapImage(group, R.drawable.ic_filters)
        // Both taps are made inside the filter dialog, so the same labels elsewhere are not hit;
        // the option is chosen first, then applied.
        AccountingScreens.tapInDialog<ClientsFilterDialogFragment>(group, string(R.string.accounting_filter_has_debit))
        AccountingScreens.tapInDialog<ClientsFilterDialogFragment>(group, string(R.string.accounting_filter_apply))
        // The debtor must stay and the other member must be gone.
        Screens.await("only the debtor") { Screens.texts(group).takeIf { "ООО «Вектор»" in it && "ИП Сидоров Пётр Ильич" !in it } }

        // A client opens its card.
        AccountingScreens.tap(group, "ООО «Вектор»")
        // The client row must start the client card activity.
        assertEquals(AccountingClientActivity::class.java, AccountingScreens.opened(group).second.javaClass)
    }

    /** The add menu's INN screen refuses short and wrong-checksum INNs, says when none is found, adds one found. */
    @Test
    fun aClientIsAddedByItsInn() {
        val clients = AccountingScreens.openClients()
        Screens.awaitText(clients, "АО «Горизонт»")
        // Robolectric clicks the add menu item directly, without opening the menu.
        shadowOf(clients).clickMenuItem(R.id.clientAddMenu)
        // started is the intent the list launched, kept to send the add screen's result back
        // later.
        val (started, add) = AccountingScreens.opened(clients)
        assertEquals(AccountingNewClientActivity::class.java, add.javaClass)

        // Each number is typed in turn and its message awaited before the next, covering too
        // short, refused and unknown INNs.
        AccountingScreens.typeInto(add, "77070")
        Screens.awaitText(add, string(R.string.accounting_inn_is_too_short))
        AccountingScreens.typeInto(add, "7707083894")
        Screens.awaitText(add, string(R.string.accounting_inn_not_valid))
        AccountingScreens.typeInto(add, "7701234560")
        Screens.awaitText(add, string(R.string.accounting_inn_not_found))

        // A client of the organization is found and can be opened.
        AccountingScreens.typeInto(add, "7705123452")
        // An INN of a client the organization already has shows that client and a button to open
        // it.
        Screens.awaitText(add, "ООО «Вектор»")
        Screens.awaitText(add, string(R.string.accounting_open_client))

        // One the registry knows can be added; the list then shows it.
        AccountingScreens.typeInto(add, "7707083893")
        AccountingScreens.tap(add, string(R.string.accounting_client_add))
        // Delivers the add screen's result to the list as if it had finished, after which the list
        // must show the added client.
        AccountingScreens.returnResult(clients, started, add)
        Screens.awaitText(clients, "ООО «Северный ветер»")
    }

    /** The INN field takes digits alone, from the number keyboard. */
    @Test
    fun theInnFieldTakesDigitsAlone() {
        val clients = AccountingScreens.openClients()
        Screens.awaitText(clients, "АО «Горизонт»")
        shadowOf(clients).clickMenuItem(R.id.clientAddMenu)
        // Reaches the INN field through the started activity's layout property; the cast fails
        // unless the add screen opened.
        val inn = (AccountingScreens.opened(clients).second as AccountingNewClientActivity).newClientLayout.innInputEditText
        // Sends a digit key and a letter key as key-down events; only the digit may reach the
        // field.
        listOf(KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_A).forEach { inn.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it)) }
        assertEquals("7", inn.text.toString())
        // Masking with TYPE_MASK_CLASS drops the flags, so only the input class is compared with
        // the number class.
        assertEquals(InputType.TYPE_CLASS_NUMBER, inn.inputType and InputType.TYPE_MASK_CLASS)
    }

    companion object {
        /**
         * Set once before any test and shared by all tests of the class.
         */
        private lateinit var server: StubServer

        /**
         * Runs once before the first test, so every test works on one server.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        /**
         * Stops the shared server after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
