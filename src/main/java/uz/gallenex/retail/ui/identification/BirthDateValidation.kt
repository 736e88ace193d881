package uz.gallenex.retail.ui.identification

import androidx.annotation.StringRes
import java.time.LocalDate

/** The check of an entered birth date: the parsed date, or the text of what is wrong. */
sealed interface BirthDateValidation {
    data class Valid(val date: LocalDate) : BirthDateValidation

    data class Invalid(@StringRes val textResId: Int) : BirthDateValidation
}
