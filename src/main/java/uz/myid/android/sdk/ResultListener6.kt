/*
 * A single-method callback that takes a ResultData; as a fun interface, a lambda can implement it.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.model.ResultData

public fun interface ResultListener6 {
    public abstract fun onResult(result: ResultData)
}
