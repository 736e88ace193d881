/*
 * Holds available-limit models. It defaults to an empty list, but null is allowed.
 */
package uz.myid.android.sdk

data class InstallmentAvailableLimitInfoState(val availableLimitModel: List<AvailableLimitModel>? = emptyList())
