package uz.myid.android.sdk

interface ClockProvider : LambdaImpl2 {

    /**
     * The constraints arrive packed into one Long.
     */
    fun measure(constraints: Long): ContentMeasurer
}
