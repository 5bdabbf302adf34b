package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import com.evtera.application.android.cabinet.core.bottomSheetDialog.DateMaskTransformation
import com.evtera.application.android.cabinet.core.date.DayDate

/**
 * A date typed as dd.MM.yyyy. The text keeps up to 8 digits (the field shows the dots); [onChange]
 * gets the date once all 8 make a real day, and null otherwise. A date before [minDate] is shown
 * as an error.
 */
@Composable
fun DateTextField(
    text: MutableState<String>,
    onChange: (DayDate?) -> Unit,
    modifier: Modifier = Modifier,
    style: TextFieldStyle = TextFieldStyle.OUTLINED,
    textStyle: TextStyle? = null,
    placeholder: String = "",
    minDate: DayDate? = null,
    globalLayout: State<Int>? = null,
) {
    val date = text.value.toDayDateOrNull()
    StyledTextField(
        text = text,
        onChange = { input ->
            val digits = input.filter { it.isDigit() }.take(8)
            text.value = digits
            onChange(digits.toDayDateOrNull())
        },
        modifier = modifier,
        style = style,
        textStyle = textStyle,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        globalLayout = globalLayout,
        isError = date != null && minDate != null && date < minDate,
        visualTransformation = DateMaskTransformation(),
    )
}

/**
 * "ddMMyyyy" digits as a day, or null while incomplete or when no such day exists (31.02).
 */
internal fun String.toDayDateOrNull(): DayDate? {
    if (length != 8 || !all { it.isDigit() }) return null
    val day = substring(0, 2).toInt()
    val month = substring(2, 4).toInt() - 1
    val year = substring(4, 8).toInt()
    if (day < 1 || month !in 0..11) return null
    return DayDate(day, month, year).takeIf { it.day == day && it.month == month && it.year == year }
}
