package uz.gallenex.retail.ui.main.fragments.credit.repay

import android.content.SharedPreferences
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.myid.android.sdk.CF2
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.rn4

/**
 * sharedPreferences is a plain constructor parameter, not stored.
 */
class RepayCreditViewModel(
    sharedPreferences: SharedPreferences,
    val repository: CF2,
    val sessionData: rn4
) : n75() {
    val message = Q53<String>()
    /**
     * Exposes the same instance as message under a second name, so observers of either see
     * identical values.
     */
    val messageData: Q53<String>
        get() = message
    val loading = Q53<Boolean>()
    val graphData = Q53<GraphData>()

}
