/*
 * Background job that takes a "userID" string extra from its intent and passes it to the DAO's
 * setEditUser inside a single Room database transaction.
 */
package com.evtera.application.android.cabinet.notification

import android.content.Intent
import androidx.core.app.JobIntentService
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class NotificationCenter : JobIntentService(), DIAware {

    private val parentKodein by closestDI()

    /**
     * Extends the closest parent container, so the DAO and database come from parent bindings,
     * built lazily on first use.
     */
    override val di : LazyDI by DI.lazy { extend(parentKodein) }

    private val organizationUsersDao by instance<OrganizationUsersDao>()
    private val cabinetDatabase by instance<CabinetDatabase>()

    override fun onHandleWork(intent : Intent) {
        val extras = intent.extras
        // Missing extras or a missing "userID" skip the work without error.
        extras?.getString("userID")?.let { userId ->
            cabinetDatabase.runInTransaction { organizationUsersDao.setEditUser(userId) }
        }
    }
}
