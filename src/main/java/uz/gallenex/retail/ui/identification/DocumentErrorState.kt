package uz.gallenex.retail.ui.identification

import androidx.annotation.StringRes

/** The check of an entered document: its normalised value, or the text of what is wrong. */
sealed interface DocumentErrorState {
    data class Valid(val value: String) : DocumentErrorState

    data class Invalid(@StringRes val textResId: Int) : DocumentErrorState
}
