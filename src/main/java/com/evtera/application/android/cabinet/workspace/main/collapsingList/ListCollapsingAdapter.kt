/*
 * Shows a list of dashboard cards in a RecyclerView, where each Item's ItemType picks both the
 * view type and the layout built for it. onCreateViewHolder builds a layout and holder once per
 * view and wires its click listeners to fixed page constants. For collapsible cards it also
 * installs a header tap that toggles that position in expandedItems and animates the rebind.
 * onBindViewHolder then runs in two passes: a shared pass sets title, icon and the expanded or
 * collapsed content state, and a per-type pass casts holder and item and fills amounts through
 * getSpanText. Clicks leave the adapter only through the PublishSubjects, each also exposed as a
 * hidden Observable for subscribers.
 */
package com.evtera.application.android.cabinet.workspace.main.collapsingList

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.evtera.application.android.cabinet.core.currencyFormat
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.BadgeDrawable
import com.evtera.application.android.cabinet.core.views.getErrorColor
import com.evtera.application.android.cabinet.workspace.main.balanceChanges.BalanceChangesPageType
import com.evtera.application.android.cabinet.workspace.main.borrowing.BorrowingPageType
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.Item
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemArrival
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemBalance
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemBorrowing
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemConsumption
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemCustomer
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemDebt
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemDocuments
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemPrepayment
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemSales
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemType
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemVendor
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.ArrivalItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.BalanceLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.CollapsingItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.CustomerItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.DebtItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.DocumentsItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.FooterItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.PrepaymentItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.RecommendItemLayout
import com.evtera.application.android.cabinet.workspace.main.collapsingList.layouts.SalesItemLayout
import com.evtera.application.android.cabinet.workspace.main.invoces.InvoicesPageType
import com.evtera.application.android.cabinet.workspace.main.prepayment.PrepaymentPageType
import com.evtera.application.android.cabinet.workspace.main.sales.SalesTypeEnum
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToLong

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.sp

class ListCollapsingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  // adapter positions of the expanded items
  val expandedItems = mutableSetOf(0, 1, 2, 3)

  /**
   * Assigning a new list does not notify the adapter by itself. getItemCount, getItemViewType and
   * both bind passes read this field directly, so it has to agree with what the RecyclerView was
   * last told.
   */
  var items: ImmutableList<Item> = persistentListOf()

  /**
   * Each pair holds a PublishSubject that the view holders push into and a hide()-wrapped
   * Observable for outside subscribers, so consumers cannot emit into the subject themselves. A
   * PublishSubject delivers only to observers already subscribed, so taps made before anyone
   * subscribes are dropped.
   */
  val clickOpenDocListSubject = PublishSubject.create<Unit>()
  val clickOpenDocList = clickOpenDocListSubject.hide()

  val clickCreateDocSubject = PublishSubject.create<Unit>()
  val clickCreateDoc = clickCreateDocSubject.hide()

  val clickSalesSubject = PublishSubject.create<SalesTypeEnum>()
  val clickedSalesObservable = clickSalesSubject.hide()

  val clickCustomerSubject = PublishSubject.create<InvoicesPageType>()
  val clickedCustomerObservable = clickCustomerSubject.hide()

  val clickSupplierSubject = PublishSubject.create<InvoicesPageType>()
  val clickedSupplierObservable = clickSupplierSubject.hide()

  val arrivalClicksSubject = PublishSubject.create<BalanceChangesPageType>()
  val arrivalClicks = arrivalClicksSubject.hide()

  val consumptionClicksSubject = PublishSubject.create<BalanceChangesPageType>()
  val consumptionClicks = consumptionClicksSubject.hide()

  val clickPrepaymentSubject = PublishSubject.create<PrepaymentPageType>()
  val clickedPrepaymentObservable = clickPrepaymentSubject.hide()

  val clickBorrowingSubject = PublishSubject.create<BorrowingPageType>()
  val clickedBorrowingObservable = clickBorrowingSubject.hide()

  override fun getItemCount(): Int = items.size

  /**
   * The enum ordinal doubles as the view type. Reordering ItemType constants changes these
   * numbers, but both directions still agree because onCreateViewHolder decodes them with the same
   * enum.
   */
  override fun getItemViewType(i: Int): Int = items[i].type.ordinal

  override fun onCreateViewHolder(
      group: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    // A reusable Anko context is built for each created view, with the parent group passed so the
    // layout is built against it.
    val ankoContext = AnkoContext.createReusable(group.context, group)
    // View types are enum ordinals from getItemViewType, so values()[viewType] maps each type
    // back to its ItemType. This stays consistent as long as both sides use the same enum.
    return when (ItemType.values()[viewType]) {
      // Each collapsible type passes its holder through setCollapsing so its header toggles
      // expansion. Debt, Footer and Documents skip it and have no tap-to-collapse behavior.
      ItemType.Recommend -> RecommendItemLayout(
          ankoContext,
          true
      ).let { view -> RecommendViewHolder(view).also { setCollapsing(it) } }

      ItemType.Balance -> {
        BalanceLayout(
            ankoContext,
            true
        ).let { view ->
          BalanceViewHolder(view).also {
            setCollapsing(it)
          }
        }
      }

      // Arrival and Consumption build the same layout and holder and differ only in which subject
      // receives bank and cash taps. The emitted BalanceChangesPageType is fixed here, at
      // creation. It still matches any later item, because RecyclerView reuses a holder only for
      // items of the same view type.
      ItemType.Arrival -> ArrivalItemLayout(
          ankoContext,
          true
      ).let { view ->
        ArrivalViewHolder(view).also<ArrivalViewHolder> {
          setCollapsing(it)
          it.bankView.clicks().subscribe {
            arrivalClicksSubject.onNext(BalanceChangesPageType.BANK)
          }
          it.cashView.clicks().subscribe {
            arrivalClicksSubject.onNext(BalanceChangesPageType.CASH)
          }
        }
      }

      ItemType.Consumption -> ArrivalItemLayout(
          ankoContext,
          true
      ).let { view ->
        ArrivalViewHolder(view).also<ArrivalViewHolder> {
          setCollapsing(it)
          it.bankView.clicks().subscribe {
            consumptionClicksSubject.onNext(BalanceChangesPageType.BANK)
          }
          it.cashView.clicks().subscribe {
            consumptionClicksSubject.onNext(BalanceChangesPageType.CASH)
          }
        }
      }

      ItemType.Sales -> SalesItemLayout(
          ankoContext,
          true
      ).let { view ->
        SalesViewHolder(view).also<SalesViewHolder> { v ->
          setCollapsing(v)
          // Each of the three views emits a fixed SalesTypeEnum value. salesView and
          // counterpartiesView both emit BY_COUNTERPARTIES, and nomenclatureView emits
          // BY_GROUPS_NOMENCLATURE.
          v.salesView.setOnClickListener { clickSalesSubject.onNext(SalesTypeEnum.BY_COUNTERPARTIES) }
          v.counterpartiesView.setOnClickListener { clickSalesSubject.onNext(SalesTypeEnum.BY_COUNTERPARTIES) }
          v.nomenclatureView.setOnClickListener { clickSalesSubject.onNext(SalesTypeEnum.BY_GROUPS_NOMENCLATURE) }
        }
      }

      // Customer and Vendor share CustomerItemLayout. The same three views emit the same
      // InvoicesPageType values but into different subjects, so subscribers tell customers from
      // suppliers by which observable fired.
      ItemType.Customer -> CustomerItemLayout(
          ankoContext,
          true
      ).let { view ->
        CustomerViewHolder(view).also { v ->
          setCollapsing(v)
          v.billsView.setOnClickListener { clickCustomerSubject.onNext(InvoicesPageType.BILL) }
          v.debtView.setOnClickListener { clickCustomerSubject.onNext(InvoicesPageType.DEBT) }
          v.overdueView.setOnClickListener { clickCustomerSubject.onNext(InvoicesPageType.OVERDUE_DEBT) }
        }
      }

      ItemType.Vendor -> CustomerItemLayout(
          ankoContext,
          true
      ).let { view ->
        CustomerViewHolder(view).also { v ->
          setCollapsing(v)
          v.billsView.setOnClickListener { clickSupplierSubject.onNext(InvoicesPageType.BILL) }
          v.debtView.setOnClickListener { clickSupplierSubject.onNext(InvoicesPageType.DEBT) }
          v.overdueView.setOnClickListener { clickSupplierSubject.onNext(InvoicesPageType.OVERDUE_DEBT) }
        }
      }

      // Prepayment and Borrowing share PrepaymentItemLayout. Here debitView emits
      // PrepaymentPageType.CREDIT and creditView emits PrepaymentPageType.DEBIT, while the
      // Borrowing branch below maps the same two views to DEBT and LOAN.
      ItemType.Prepayment -> PrepaymentItemLayout(
          ankoContext,
          true
      ).let { view ->
        PrepaymentViewHolder(view).also { v ->
          setCollapsing(v)
          v.debitView.setOnClickListener { clickPrepaymentSubject.onNext(PrepaymentPageType.CREDIT) }
          v.creditView.setOnClickListener { clickPrepaymentSubject.onNext(PrepaymentPageType.DEBIT) }
        }
      }

      ItemType.Borrowing -> PrepaymentItemLayout(
          ankoContext,
          true
      ).let { view ->
        PrepaymentViewHolder(view).also { v ->
          setCollapsing(v)
          v.debitView.setOnClickListener { clickBorrowingSubject.onNext(BorrowingPageType.DEBT) }
          v.creditView.setOnClickListener { clickBorrowingSubject.onNext(BorrowingPageType.LOAN) }
        }
      }

      ItemType.Debt -> DebtItemLayout(
          ankoContext,
          false
      ).let { view -> DebtViewHolder(view) }

      // FooterItemLayout is not a CollapsingItemLayout. Only its container goes into a plain
      // FooterViewHolder, so the shared header pass in onBindViewHolder skips it.
      ItemType.Footer -> FooterItemLayout(ankoContext)
          .run { FooterViewHolder(container) }

      // Documents taps go through throttleClicks and are observed on the main thread before they
      // signal a subject. The other cards emit straight from their click listeners.
      ItemType.Documents -> DocumentsItemLayout(
          ankoContext,
          false
      ).let { view ->
        DocumentsViewHolder(view).also { v ->
          v.arrowView.throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
              clickOpenDocListSubject.onSignal()
            })
          v.createDocButton.throttleClicks().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
              clickCreateDocSubject.onSignal()
            })
        }
      }
    }
  }

  /**
   * Makes a holder's header toggle its content. Setting pivotY to 0 anchors vertical scaling at
   * the content's top edge, so collapsing shrinks it toward the header. On tap, the position is
   * removed from expandedItems if present and added otherwise. beginDelayedTransition then
   * captures the current layout under root, and notifyItemChanged schedules the rebind that sets
   * the new scaleY, visibility and arrow. ScaleTransition and ChangeBounds animate toward that
   * rebound state together rather than one after the other.
   */
  fun setCollapsing(holder: CollapsingViewHolder) {
    holder.content.pivotY = 0f
    holder.root.setOnClickListener {
      // The position is read at tap time, not captured when the listener is set, so a holder that
      // has moved toggles its current slot.
      if (holder.bindingAdapterPosition in expandedItems) {
        expandedItems -= holder.bindingAdapterPosition
      } else {
        expandedItems += holder.bindingAdapterPosition
      }
      TransitionManager.beginDelayedTransition(
          holder.root,
          TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(ScaleTransition())
            addTransition(ChangeBounds())
          }
      )
      notifyItemChanged(holder.bindingAdapterPosition)
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
  }

  /**
   * Binding runs in two passes over the same position. The first pass applies only to
   * CollapsingViewHolder and sets the shared header. The second switches on the type again and
   * casts holder and item to the classes that this switch expects. If the item list pairs a type
   * with another Item subclass, the cast throws ClassCastException.
   */
  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      i: Int
  ) {
    if (holder is CollapsingViewHolder) {
      items[i].let { item ->
        holder.titleView.setText(item.title)
        holder.iconView.setImageResource(item.icon)
        // The arrow is cleared first, so a type that never sets it shows no arrow. The expand
        // branch below, or the Documents branch later in this method, puts an image back.
        holder.arrowView.setImageDrawable(null)
        when (items[i].type) {

          // These types do not consult expandedItems, so their content keeps whatever scale and
          // visibility their layout gives it.
          ItemType.Recommend,
          ItemType.Footer,
          ItemType.Debt,
          ItemType.Documents -> {
          }

          ItemType.Balance,
          ItemType.Arrival,
          ItemType.Consumption,
          ItemType.Sales,
          ItemType.Customer,
          ItemType.Vendor,
          ItemType.Prepayment,
          ItemType.Borrowing -> {
            // Example with the default set: position 2 binds expanded, with scaleY 1, VISIBLE and
            // the up arrow. Position 5 binds collapsed, with scaleY 0, GONE and the down arrow.
            // Setting scale alongside visibility gives the transition a scale to animate, while
            // GONE frees the space.
            val expand = i in expandedItems
            holder.content.apply {
              scaleY =
                when {
                  expand -> 1f
                  else -> 0f
                }
              visibility =
                when {
                  expand -> View.VISIBLE
                  else -> View.GONE
                }
            }
            holder.arrowView.setImageResource(
                when {
                  expand -> R.drawable.ic_arrow_up
                  else -> R.drawable.ic_arrow_down
                }
            )
          }
        }
      }
    }
    // The second pass fills type-specific data. Recommend and Footer carry none.
    when (items[i].type) {

      ItemType.Recommend, ItemType.Footer -> {
      }

      ItemType.Debt -> {
        holder as DebtViewHolder
        val item = items[i] as ItemDebt
        // run makes the item view's context the receiver, so getSpanText and resource lookups use
        // it as this.
        holder.itemView.context.run {
          holder.sumView.text = getSpanText(
              context = this,
              amount = item.sum,
              textStyleRes = R.style.App_TextAppearance_Negative,
              textRes = R.string.main_format_sum,
              isPlus = false
          )
        }
      }

      ItemType.Balance -> {
        holder as BalanceViewHolder
        val item = items[i] as ItemBalance
        holder.itemView.context.run {
          holder.bankView.text = getSpanText(
              context = this,
              amount = item.bank,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.main_format_bank,
              isPlus = false
          )
          holder.cashView.text = getSpanText(
              context = this, amount = item.cash,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.main_format_cash,
              isPlus = false
          )
        }
      }

      // Arrival amounts use the positive style with isPlus true. A bank value of 500 renders with
      // a leading "+", while zero or negative values show without one. descriptionView is made
      // visible on every bind.
      ItemType.Arrival -> {
        holder as ArrivalViewHolder
        val item = items[i] as ItemArrival
        holder.itemView.context.run {
          holder.bankView.text = getSpanText(
              context = this, amount = item.bank,
              textStyleRes = R.style.App_TextAppearance_Positive,
              textRes = R.string.main_format_bank,
              isPlus = true
          )
          holder.cashView.text = getSpanText(
              context = this, amount = item.cash,
              textStyleRes = R.style.App_TextAppearance_Positive,
              textRes = R.string.main_format_cash,
              isPlus = true
          )
          holder.descriptionView.visibility = View.VISIBLE
        }
      }

      ItemType.Consumption -> {
        holder as ArrivalViewHolder
        val item = items[i] as ItemConsumption
        holder.itemView.context.run {
          // -abs makes consumption amounts render as negative whatever sign the item carries: a
          // bank of 300 or -300 both render from -300. isPlus is false, so no plus sign is ever
          // added.
          holder.bankView.text = getSpanText(
              context = this, amount = -abs(item.bank),
              textStyleRes = R.style.App_TextAppearance_Negative,
              textRes = R.string.main_format_bank,
              isPlus = false
          )
          holder.cashView.text = getSpanText(
              context = this, amount = -abs(item.cash),
              textStyleRes = R.style.App_TextAppearance_Negative,
              textRes = R.string.main_format_cash,
              isPlus = false
          )
          holder.descriptionView.visibility = View.VISIBLE
        }
      }

      ItemType.Sales -> {
        holder as SalesViewHolder
        val item = items[i] as ItemSales
        holder.itemView.context.run {
          holder.salesView.text = getSpanText(
              context = this, amount = item.sales,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.main_format_sum,
              isPlus = false
          )
          // The divider_grey tint is reapplied to both views' compound drawables on every bind, so
          // a recycled view shows the same grey.
          val tintStateList =
              ColorStateList.valueOf(ContextCompat.getColor(this, R.color.divider_grey))
          TextViewCompat.setCompoundDrawableTintList(holder.nomenclatureView, tintStateList)
          TextViewCompat.setCompoundDrawableTintList(holder.counterpartiesView, tintStateList)
        }
      }

      ItemType.Customer -> {
        holder as CustomerViewHolder
        val item = items[i] as ItemCustomer
        holder.itemView.context.run {
          // When overdue is above zero, the icon set in the first pass is replaced by a
          // BadgeDrawable wrapping the item icon, with number 0. Otherwise the plain drawable is
          // set again. The !! throws if the icon resource yields no drawable.
          val drawable = if (item.overdue > 0) {
            BadgeDrawable(
                arrayOf(ContextCompat.getDrawable(this, item.icon)!!),
                this
            ).also {
              it.invalidateSelf()
              it.number = 0
            }
          } else {
            ContextCompat.getDrawable(this, item.icon)
          }
          holder.iconView.setImageDrawable(drawable)
          holder.billsView.text = getSpanText(
              context = this, amount = item.bills,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_unpaid_bills,
              isPlus = false
          )
          holder.debtView.text = getSpanText(
              context = this, amount = item.debt,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_customer_debt,
              isPlus = false
          )
          // The overdue line switches to the negative style only when overdue is above zero. Zero
          // or negative amounts show in the primary style.
          holder.overdueView.text = getSpanText(
              context = this, amount = item.overdue,
              textStyleRes = when (item.overdue > 0) {
                true -> R.style.App_TextAppearance_Negative
                false -> R.style.App_TextAppearance_Primary
              },
              textRes = R.string.accounts_overdue,
              isPlus = false
          )
        }
      }

      ItemType.Vendor -> {
        holder as CustomerViewHolder
        val item = items[i] as ItemVendor
        holder.itemView.context.run {
          // Vendor mirrors Customer, except that its debt line uses the supplier-debt label and
          // its badge branch only sets number.
          val drawable = if (item.overdue > 0) {
            BadgeDrawable(
                arrayOf(ContextCompat.getDrawable(this, item.icon)!!),
                this
            ).also { it.number = 0 }
          } else {
            ContextCompat.getDrawable(this, item.icon)
          }
          holder.iconView.setImageDrawable(drawable)
          holder.billsView.text = getSpanText(
              context = this, amount = item.bills,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_unpaid_bills,
              isPlus = false
          )
          holder.debtView.text = getSpanText(
              context = this, amount = item.debt,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_supplier_debt,
              isPlus = false
          )
          holder.overdueView.text = getSpanText(
              context = this, amount = item.overdue,
              textStyleRes = when (item.overdue > 0) {
                true -> R.style.App_TextAppearance_Negative
                false -> R.style.App_TextAppearance_Primary
              },
              textRes = R.string.accounts_overdue,
              isPlus = false
          )
        }
      }

      ItemType.Prepayment -> {
        holder as PrepaymentViewHolder
        val item = items[i] as ItemPrepayment
        holder.itemView.context.run {
          // Prepayment fills debitView from item.debit and creditView from item.credit, each with
          // its own label resource.
          holder.debitView.text = getSpanText(
              context = this, amount = item.debit,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_we_must,
              isPlus = false
          )
          holder.creditView.text = getSpanText(
              context = this, amount = item.credit,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_we_owe,
              isPlus = false
          )
        }
      }

      ItemType.Borrowing -> {
        holder as PrepaymentViewHolder
        val item = items[i] as ItemBorrowing
        holder.itemView.context.run {
          // Borrowing reuses the prepayment holder, putting item.debt in debitView and item.loan
          // in creditView.
          holder.debitView.text = getSpanText(
              context = this,
              amount = item.debt,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_debt,
              isPlus = false
          )
          holder.creditView.text = getSpanText(
              context = this,
              amount = item.loan,
              textStyleRes = R.style.App_TextAppearance_Primary,
              textRes = R.string.accounts_loans,
              isPlus = false
          )
        }
      }

      ItemType.Documents -> {
        holder as DocumentsViewHolder
        val item = items[i] as ItemDocuments
        // Documents replaces the arrow cleared in the first pass with the list icon, then hands
        // the debt text and its visibility to setDebt.
        holder.arrowView.setImageResource(R.drawable.ic_main_list)
        holder.setDebt(item.debt)
      }
    }
  }

  /**
   * This is the base holder for every card with a header and content area. Views are read once
   * from the layout, so binds avoid lookups. content must be a ViewGroup or the holder's
   * construction throws ClassCastException.
   */
  abstract class CollapsingViewHolder(layout: CollapsingItemLayout) :
      RecyclerView.ViewHolder(layout.container) {
    val root = layout.container
    val content = layout.content as ViewGroup
    val titleView = layout.titleView
    val iconView = layout.iconView
    val arrowView = layout.arrowView
  }

  class RecommendViewHolder(
      layout: CollapsingItemLayout
  ) : CollapsingViewHolder(layout)

  class DebtViewHolder(layout: DebtItemLayout) : CollapsingViewHolder(layout) {
    val sumView: TextView = layout.sumView
  }

  class BalanceViewHolder(layout: BalanceLayout) : CollapsingViewHolder(layout) {
    val bankView = layout.bankView
    val cashView = layout.cashView
  }

  /**
   * Shared by Arrival and Consumption. Which page type its taps emit is decided in
   * onCreateViewHolder, not here.
   */
  class ArrivalViewHolder(layout: ArrivalItemLayout) : CollapsingViewHolder(layout) {
    val bankView = layout.bankView
    val cashView = layout.cashView
    val descriptionView = layout.descriptionView
  }

  class SalesViewHolder(layout: SalesItemLayout) : CollapsingViewHolder(layout) {
    val salesView = layout.salesView
    val counterpartiesView = layout.counterpartiesView
    val nomenclatureView = layout.nomenclatureView
  }

  class CustomerViewHolder(layout: CustomerItemLayout) : CollapsingViewHolder(layout) {
    val billsView = layout.billsView
    val debtView = layout.debtView
    val overdueView = layout.overdueView
  }

  /**
   * Shared by Prepayment and Borrowing. debitView and creditView hold whichever two amounts the
   * bound type supplies.
   */
  class PrepaymentViewHolder(layout: PrepaymentItemLayout) : CollapsingViewHolder(layout) {
    val debitView = layout.debitView
    val creditView = layout.creditView
  }

  /**
   * Wraps a bare view with no header or content area, so it is not a CollapsingViewHolder and is
   * skipped by the collapse logic.
   */
  class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class DocumentsViewHolder(layout: DocumentsItemLayout) : CollapsingViewHolder(layout) {
    /**
     * Formats value through PriceUtils.getSpanCurrencyFormat with fractions disabled. debtView and
     * debtSubtitleView are both shown only when PriceUtils.isNotZero reports a nonzero value;
     * otherwise both are GONE, so the subtitle never appears without an amount.
     */
    val setDebt: (Double) -> Unit = { value ->
      layout.debtView.run {
        context.getErrorColor().let { errorColor ->
          context.getErrorColor().let { successColor ->
            text = PriceUtils.getSpanCurrencyFormat(
              context,
              value,
              errorColor,
              successColor,
              PriceUtils.FractionMode.FRACTION_DISABLE
            )
          }
        }
        visibility = if (PriceUtils.isNotZero(value)) View.VISIBLE else View.GONE
      }
      layout.debtSubtitleView.visibility = if (PriceUtils.isNotZero(value)) View.VISIBLE else View.GONE
    }
    val createDocButton = layout.createDocButton
  }

  companion object {
    /**
     * Builds a two-line amount label. The first line is the rounded amount, with an optional "+",
     * at 22sp in the given style and a medium sans-serif face, followed by a smaller currency
     * suffix. The second line is the caption from textRes at 10sp in the secondary appearance. The
     * mutable builder is copied into a SpannedString at the end, so callers receive text that
     * later appends cannot change.
     */
    @JvmStatic
    fun getSpanText(
        context: Context,
        @StyleRes textStyleRes: Int,
        amount: Number,
        @StringRes textRes: Int,
        isPlus: Boolean
    ): SpannedString {
      // Widening to Double lets Int, Long and Double amounts share the same sign check and
      // rounding.
      val value = amount.toDouble()
      return SpannableStringBuilder().apply {
        val textAppearanceSpan = TextAppearanceSpan(
            context,
            textStyleRes
        )
        val absoluteSizeSpan = AbsoluteSizeSpan(context.sp(22))
        val fontSpan = TypefaceSpan("sans-serif-medium")
        val decimalFormat = currencyFormat()
        // On a new builder this is 0. Recording it before the plus sign lets the amount spans
        // cover the sign too.
        val spanStartString = length
        // The plus is added only when isPlus is set and the value is strictly positive. Zero gets
        // no sign, and a negative value gets whatever minus the formatter produces.
        if (isPlus && value > 0) {
          append("+")

        }
        // The value is capped only from above at 9_999_999_999_999.99, then rounded to two
        // decimals through a Long. For example, 1234.567 times 100 is 123456.7, which rounds to
        // 123457 and divides back to 1234.57. Negative values pass through min unchanged.
        val roundedValue =
          ((min(value, 9_999_999_999_999.99) * 100).roundToLong() / 100.0)
        // trim removes any surrounding whitespace from the formatted amount, so the only gap
        // before the currency is the single space appended below.
        append(decimalFormat.format(roundedValue).trim())
        listOf(
            textAppearanceSpan,
            absoluteSizeSpan,
            fontSpan
        ).forEach {
          // With SPAN_INCLUSIVE_EXCLUSIVE, a span does not grow over text appended at its end.
          // That keeps the large amount styling from spreading onto the currency suffix and
          // caption added next.
          setSpan(
              it,
              spanStartString,
              length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
        // цвета primary_text_seconvary
        apply {
          // The currency suffix goes on the same line after one space, at 14sp in the secondary
          // appearance. Its spans start after the amount, so the two stylings never overlap.
          val sizeSpan = AbsoluteSizeSpan(context.sp(14))
          val appearanceSpan = TextAppearanceSpan(context, R.style.App_TextAppearance_Secondary)
          val spanStart = length
          append(" " + context.getString(R.string.main_format_rub))
          setSpan(
              appearanceSpan,
              spanStart,
              length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          setSpan(
              sizeSpan,
              spanStart,
              length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
        // мельче, цвета primary_text_seconvary
        append("\n")
        // The caption starts on a second line after the unstyled newline. Its 10sp size and
        // secondary appearance cover only the appended caption text.
        apply {
          val sizeSpan = AbsoluteSizeSpan(context.sp(10))
          val appearanceSpan = TextAppearanceSpan(context, R.style.App_TextAppearance_Secondary)
          val spanStart = length
          append(context.getString(textRes))
          setSpan(
              appearanceSpan,
              spanStart,
              length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
          setSpan(
              sizeSpan,
              spanStart,
              length,
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      }.let { SpannedString(it) }
    }

  }
}
