/*
 * Holds an invoice's details and turns its discount into per-position prices. discountedItems
 * branches on discount.type: NONE returns products as is, POSITIONS subtracts each product's own
 * discount from its line total, and INVOICE spreads the invoice discount over lines in proportion
 * to their sums, then fixes cent rounding so lines add up to the discounted total.
 * getTotalDiscount reports the discount for the same types, and both need discount and products
 * assigned first.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class AccountingDocumentsInvoiceDetails : BaseEntity<AccountingDocumentsInvoiceId, AccountingDocumentsInvoiceDetails>() {
    lateinit var invoice: AccountingDocumentsInvoice
    var account: AccountingDocumentsAccount? = null
    lateinit var comment: String
    var paid: Double = 0.0
    /**
     * Selects the branch in both methods; its sum matters only for INVOICE.
     */
    lateinit var discount: AccountingDocumentsInvoiceDetailsDiscount
    lateinit var sales: List<AccountingDocumentsInvoiceSale>
    lateinit var products: List<AccountingDocumentsInvoiceProduct>

    // Алгоритм распределения скидки на цены позиций
    fun discountedItems(): List<AccountingDocumentsInvoiceProduct> {
        return when (discount.type) {
            AccountingDocumentsInvoiceDetailsDiscountType.NONE -> products

            AccountingDocumentsInvoiceDetailsDiscountType.POSITIONS -> {
                // при типе скидки "по позициям" пересчитывается цена каждой позиции
                products.map {
                    it.copy().apply {
                        // Inside apply, discount resolves to the copied product's own field, not
                        // the invoice discount. Price 10, amount 3 and discount 5 give sum 25 and
                        // price 8.33.
                        sum = price * amount - discount
                        price = sum / amount
                        price = BigDecimal(price.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                        sum = BigDecimal(sum.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    }
                }
            }

            // Sorting puts the largest line first, so it gets any positive leftover and the first
            // cent of any negative one, and the results keep this order.
            AccountingDocumentsInvoiceDetailsDiscountType.INVOICE -> {
                // при типе скидки "по сумме" распределяем скидку на сумму пропорционально сумме каждой позиции
                val productsSorted = products.sortedByDescending { it.sum }

                // Инициализация переменных
                val fullSum: BigDecimal = BigDecimal.ZERO.let { acc ->
                    productsSorted.fold(acc) { partialFullSum, product ->
                        val rounded = BigDecimal(product.sum.toString()).setScale(2, RoundingMode.HALF_UP)
                        partialFullSum.add(rounded)
                    }
                }
                val incomingDiscountSum = BigDecimal(discount.sum.toString())
                val discountSum = if (incomingDiscountSum > fullSum) fullSum else incomingDiscountSum
                val totalSum = fullSum.subtract(discountSum) // итоговая сумма с учётом скидки по сумме

                // A zero fullSum also ends here, since the cap then makes discountSum zero, so the
                // division by fullSum below never sees zero.
                if (discountSum.compareTo(BigDecimal.ZERO) == 0 || productsSorted.isEmpty())
                    return productsSorted

                // Распределение скидки
                // 1. Вычисляем доли сумм позиций в общей сумме
                val discountedPositionSums = productsSorted.map { product ->
                    BigDecimal(product.sum.toString()).setScale(2, RoundingMode.HALF_UP)
                        .multiply(totalSum).divide(fullSum, MathContext.DECIMAL128).setScale(2, RoundingMode.HALF_UP)
                }.toMutableList()

                // 2. Компенсируем потерю точности вычислений
                val discountLeftovers = totalSum.subtract(
                    discountedPositionSums.fold(BigDecimal.ZERO) { partialSum, discountedSum ->
                        partialSum.add(discountedSum)
                    }
                )

                // Shares rounded to cents can miss totalSum: three lines of 10.00 with discount 5
                // give 8.33 each, 24.99 in total, so 0.01 goes to the largest line.
                if (discountLeftovers > BigDecimal.ZERO) {
                    discountedPositionSums[0] = discountedPositionSums[0].add(discountLeftovers)
                } else if (discountLeftovers < BigDecimal.ZERO) {
                    val step = BigDecimal("0.01")
                    // Cents to remove: with discount 10, the same lines give 6.67 each, 20.01 in
                    // total, so one cent comes off the first line.
                    val iterations = discountLeftovers.negate().divide(step, RoundingMode.HALF_EVEN).toInt()
                    val divisor = discountedPositionSums.size

                    // Cents are removed round-robin starting from the largest line, so no line
                    // loses more than one cent more than another.
                    repeat(iterations) { iteration ->
                        discountedPositionSums[iteration % divisor] = discountedPositionSums[iteration % divisor].subtract(step)
                    }
                }

                // 3. Пересчёт цены на позицию
                productsSorted.mapIndexed { index, product ->
                    val discountedPositionSum = discountedPositionSums[index] // сумма позиции с учётом скидки
                    // This divide keeps the dividend's scale of two, and an amount that converts
                    // to zero makes it throw ArithmeticException.
                    val discountedPrice = discountedPositionSums[index].divide(BigDecimal.valueOf(product.amount.toLong()), RoundingMode.HALF_EVEN)
                        .setScale(2, RoundingMode.HALF_UP)

                    // The result has zero discount and discountPercent, and the invoice discount
                    // shows only in the new price and sum.
                    val discountedProduct = product.copy().apply {
                        discount = 0.0
                        discountPercent = 0.0
                    }

                    discountedProduct.copy().apply {
                        price = discountedPrice.toDouble()
                        sum = discountedPositionSum.toDouble()
                    }
                }
            }
        }
    }

    /**
     * INVOICE returns discount.sum as given, without the cap at the lines' total that
     * discountedItems applies.
     */
    fun getTotalDiscount(): Double {
        return when (discount.type) {
            AccountingDocumentsInvoiceDetailsDiscountType.NONE -> 0.0
            AccountingDocumentsInvoiceDetailsDiscountType.POSITIONS -> products.fold(0.0) { sum, position -> sum + (position.discount) }
            AccountingDocumentsInvoiceDetailsDiscountType.INVOICE -> {
                discount.sum
            }
        }
    }
}
