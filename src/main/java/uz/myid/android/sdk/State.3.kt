/*
 * Screen state with a loading flag and the latest check response, if any.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CheckResponse

data class State(
    val isLoading: Boolean = false,
    val responseCheck: CheckResponse? = null,
)
