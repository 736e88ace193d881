@file:OptIn(ExperimentalContracts::class)

package uz.myid.android.sdk

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Kotlin's blank checks on a text that may be missing, as the insurance forms call them. */
object TextChecks {
    /** True when the text is there and has more than whitespace. */
    fun isFilled(value: String?): Boolean {
        contract { returns(true) implies (value != null) }
        return !value.isNullOrBlank()
    }

    fun isBlank(value: String?): Boolean = value.isNullOrBlank()
}
