/*
 * Data holder for one optional styled amount text, compared by value.
 */
package uz.myid.android.sdk

import android.text.SpannableString

data class DictatorAmounts(
    val etAmount: SpannableString?
)
