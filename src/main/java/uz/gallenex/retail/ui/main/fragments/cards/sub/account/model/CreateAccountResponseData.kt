/*
 * An account-creation reply made of an id and a success flag, kept from code shrinking by @Keep.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.account.model

import androidx.annotation.Keep

@Keep
data class CreateAccountResponseData(
    val id: Int,
    val success: Boolean,
    )
