package uz.myid.android.sdk

/**
 * Single-method interface, so a lambda can be passed.
 */
public fun interface ResultListener6 {
    public abstract fun onResult(result: ResultData)
}
