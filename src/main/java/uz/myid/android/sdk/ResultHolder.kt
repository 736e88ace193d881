package uz.myid.android.sdk

internal interface ResultHolder {
    /**
     * Result data whose concrete type is left to the caller to cast.
     */
    fun getPayload(): Any
}
