package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance

// Written for FundVisibilityViewModel (the balance visibility manager): the pieces no file holds,
// with only the members its users call.

/** kotlinx.coroutines' MutableStateFlow, under the name the manager calls it by. */
object StateFlows {
    fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}

/** The balance visibility manager (FundVisibilityViewModel) as the home and wallet stores use it. */
interface ThemeHolder {
    val visibilityState: MutableStateFlow<Any?>

    fun setVisible(visible: Boolean)

    /** The visibility as it changes, starting with the current one. */
    fun visibilityFlow(): Flow<Boolean> = visibilityState.filterIsInstance<Boolean>()
}

/** The "get fund visibility" use case: the same holder of the stored flag as the "update" one. */
typealias RepositoryHolder3 = RepositoryHolder4

/** The stored flag (FundVisibilityStorage) under the names the manager calls. */
fun Toggleable.isFundVisible(): Boolean = isEnabled

fun Toggleable.setFundVisible(visible: Boolean) {
    isEnabled = visible
}
