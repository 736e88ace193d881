/*
 * Immutable data holder of nullable text fields alongside a non-null RequestState.
 */
package uz.myid.android.sdk

data class ParentInfoState(
    val name: String?,
    val categoryName: String?,
    val description: String?,
    val logo: String?,
    val phone: String?,
    val workTime: String?,
    val requestState: RequestState
)
