package uz.myid.android.sdk

/**
 * Turns a clause, its parameter and its result into the value handed on.
 */
fun interface ResultProcessor {
    fun invoke(clause: Any?, param: Any?, result: Any?): Any?
}
