package uz.myid.android.sdk

/** Form result callback. */
interface FormResultListener {
    /**
     * Receives the final form result once it is known.
     */
    fun onResult(result: FormStatus.FormResult)
}
