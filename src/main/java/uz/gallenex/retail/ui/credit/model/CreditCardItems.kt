package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a credit card form field's "items" (FormItem.creditCardItems). No screen reads an
 * entry's fields yet, so it keeps none.
 */
@Parcelize
class CreditCardItems() : Parcelable
