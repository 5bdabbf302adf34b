/*
 * Shows a dialog for setting the amount, price and, for service products, a comment of one invoice
 * product, and hands the edited product back through an observable. setProduct seeds the
 * fragment-level state holders and should run before the dialog is shown. Content renders text
 * fields whose edits write back into those holders. Footer recomputes whether the confirm button
 * is enabled whenever amount or price changes. On confirm, the values are copied into the product
 * object, which is emitted and the dialog dismissed.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.core.bottomSheetDialog.ComposeDialogFragment
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.ClearTextButtonShowing
import com.evtera.application.android.cabinet.core.composeUI.DoubleTextField
import com.evtera.application.android.cabinet.core.composeUI.LongTextField
import com.evtera.application.android.cabinet.core.composeUI.StyledTextField
import com.evtera.application.android.cabinet.core.composeUI.TextFieldStyle
import com.evtera.application.android.cabinet.core.currencyFormatFraction
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.min
import kotlin.math.roundToLong

class AddProductDialogFragment : ComposeDialogFragment(
    true,
) {
    /**
     * The product being edited. On confirm it is changed in place, so subscribers receive the same
     * instance that was passed to setProduct.
     */
    val productState = mutableStateOf<AccountingDocumentsInvoiceProduct?>(null)
    val isEditModeState = mutableStateOf(false)
    val buttonEnableState = mutableStateOf(false)
    val commentState = mutableStateOf("")
    /**
     * Null means no amount is set, which keeps the confirm button disabled.
     */
    val amountState = mutableStateOf<Int?>(null)
    val priceState = mutableStateOf<Double?>(null)
    /**
     * A PublishSubject does not replay, so only subscribers attached before confirmation receive
     * the product.
     */
    val addSelectedProductListSubject = PublishSubject.create<AccountingDocumentsInvoiceProduct>()
    /**
     * hide() exposes only the Observable side, so outside code cannot push products into the
     * subject.
     */
    val addSelectedProductList = addSelectedProductListSubject.hide()

    /**
     * Resets the product and field values only; isEditModeState and buttonEnableState keep their
     * values until the next setProduct or recomposition.
     */
    override fun clearState() {
        productState.value = null
        amountState.value = null
        priceState.value = null
        commentState.value = ""
    }

    @Composable
    override fun title(): String = stringResource(id = R.string.products_dialog_title)

    @Composable
    override fun Content() {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier)
            // This local text holder shadows the fragment field of the same name. It is remembered
            // without keys, so it is seeded only on first composition and later changes to the
            // fragment amount do not rewrite the text.
            val amountState = remember {
                mutableStateOf(
                    this@AddProductDialogFragment.amountState.value?.toString() ?: ""
                )
            }
            // The onChange lambda is remembered per fragment instance, so recompositions pass the
            // same lambda and it only stores the parsed value back into the fragment state.
            LongTextField(
                text = amountState,
                onChange = remember(this@AddProductDialogFragment) {
                    { this@AddProductDialogFragment.amountState.value = it?.toInt() }
                },
                modifier = Modifier.fillMaxWidth(),
                style = TextFieldStyle.FILLED,
                showClearTextButton = ClearTextButtonShowing.IF_NOT_EMPTY,
                placeholder = stringResource(R.string.products_dialog_amount),
                currency = productState.value?.product?.unitShorthand ?: "",
            )

            // Price is capped, rounded to cents and shown with a dot as decimal separator
            val priceState = remember {
                // Prices below 0.01, including zero, start as an empty field. For example,
                // 1234.567 becomes 123456.7, rounds to 123457, divides back to 1234.57, is
                // formatted by currencyFormatFraction, trimmed, and has any comma turned into a
                // dot.
                mutableStateOf(
                    this@AddProductDialogFragment.priceState.value?.takeIf { it >= 0.01 }?.let {
                        currencyFormatFraction()
                            .format((min(it, 9.99999999999999E12) * 100.0).roundToLong() / 100.0)
                            .trim()
                            .replace(',', '.')
                    } ?: "")
            }
            DoubleTextField(
                text = priceState,
                onChange = remember(this@AddProductDialogFragment) {
                    { this@AddProductDialogFragment.priceState.value = it }
                },
                modifier = Modifier.fillMaxWidth(),
                style = TextFieldStyle.FILLED,
                showClearTextButton = ClearTextButtonShowing.IF_NOT_EMPTY,
                placeholder = stringResource(R.string.products_dialog_sum),
                currency = stringResource(R.string.main_format_rub),
            )
            // The comment field appears only for services. For other products, commentState still
            // holds the content from setProduct and is written back unchanged on confirm.
            if (productState.value?.product?.service == true) {
                StyledTextField(
                    text = commentState,
                    onChange = remember(this@AddProductDialogFragment) {
                        { commentState.value = it }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = stringResource(R.string.products_dialog_comment),
                    style = TextFieldStyle.FILLED,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                    ),
                    maxLines = 8,
                    showClearTextButton = ClearTextButtonShowing.IF_NOT_EMPTY,
                )
            }
            Spacer(modifier = Modifier)
        }
    }

    @Composable
    override fun Footer() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            AccentButton(
                text = if (isEditModeState.value) R.string.products_save else R.string.products_add,
                onClick = remember(this@AddProductDialogFragment) {
                    {
                        // With no product set nothing is emitted, but the dialog is still
                        // dismissed.
                        productState.value?.let { product ->
                            product.amount = amountState.value ?: 1
                            product.price = priceState.value ?: 0.0
                            // The sum is recomputed from the stored fields, for example price 12.5
                            // times amount 3 gives 37.5.
                            product.sum = product.price * product.amount
                            product.content = commentState.value
                            addSelectedProductListSubject.onNext(product)
                        }
                        dismiss()
                    }
                },
                enabled = buttonEnableState.value,
            )
        }
        // The effect restarts whenever amount or price changes, so the enabled flag follows every
        // edit. For example, amount 2 with price 0.005 disables the button because the price is
        // below 0.01.
        LaunchedEffect(
           key1 = amountState.value,
           key2 = priceState.value,
        ) {
            buttonEnableState.value = amountState.value != null
                    && priceState.value != null
                    && amountState.value!! > 0
                    && priceState.value!! >= 0.01
        }
    }

    /**
     * A stored amount of zero or less is shown as 1. The edit flag only switches the button label
     * between save and add.
     */
    fun setProduct(openProduct: AccountingDocumentsInvoiceProduct, editing: Boolean) {
        productState.value = openProduct
        isEditModeState.value = editing
        amountState.value = openProduct.amount.coerceAtLeast(1)
        priceState.value = openProduct.price
        commentState.value = openProduct.content
    }
}
