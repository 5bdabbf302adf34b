/*
 * Supplies two untyped callbacks. One builds the document repository from the organization API and
 * the server contract found in a Kodein binding context. The other fills a material card, in
 * place, with an error notice built with Anko. The card callback sets pink colors, hides the card,
 * then adds a constraint layout holding an icon, a title and a body text, and lets
 * ErrorPeriodCardConstraints position them. Both cast their Any argument on entry, so any other
 * type throws ClassCastException.
 */
package com.evtera.application.android.cabinet.di

import android.view.View
import androidx.core.content.ContextCompat
import com.evtera.application.android.cabinet.core.repository.AndroidDocumentRepository
import com.evtera.application.android.cabinet.core.views.errorColor
import com.evtera.application.android.cabinet.core.views.primaryTextColor
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ErrorPeriodCardConstraints
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.anko.layouts.material._MaterialCardView
import com.evtera.library.android.commons.typeface.sansSerifMedium
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class DocumentRepositoryAndErrorCardBinding {
    class DocumentRepositoryBinding : Function1<Any, Any> {
        override fun invoke(binding: Any): Any {
            binding as NoArgBindingDI<*>
            return AndroidDocumentRepository(
                binding.instance<OrganizationApi>(),
                binding.instance<CabinetContracts.Server>()
            )
        }
    }

    // Fills a card with the "invoice date prohibited" error content; the card starts hidden.
    class ErrorCardBinding : Function1<Any, Any> {
        override fun invoke(card: Any): Any {
            card as _MaterialCardView
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    card.context,
                    R.color.light_pink
                )
            )
            card.strokeColor = ContextCompat.getColor(card.context, R.color.dark_pink)

            // GONE makes the card take no layout space until other code makes it visible.
            card.visibility = View.GONE
            card.constraintLayout {
                val icon = imageView {
                    // Every child gets a generated id because the constraint set refers to views
                    // by id.
                    id = View.generateViewId()
                    imageTintList = errorColor
                    setImageResource(R.drawable.ic_message_error)
                }.lparams(dip(18), dip(16))

                // The matchConstraint (0dp) width makes the title exactly as wide as its
                // constraints allow.
                val title = textView {
                    id = View.generateViewId()
                    setTextColor(primaryTextColor)
                    typeface = sansSerifMedium
                    textSize = 14f
                    setText(R.string.accounting_invoice_date_prohibited_title)
                }.lparams(matchConstraint, wrapContent)

                val content = textView {
                    id = View.generateViewId()
                    setTextColor(primaryTextColor)
                    textSize = 11f
                    setText(R.string.accounting_invoice_date_prohibited_content)
                }.lparams(matchConstraint, wrapContent)

                // Applied last, once all three views exist inside this layout, because the
                // constraints reference them.
                applyConstraintSet(ErrorPeriodCardConstraints(icon, title, content, this))
            }

            // Returns Unit because the card is changed in place rather than a new object being
            // built.
            return Unit
        }
    }
}
