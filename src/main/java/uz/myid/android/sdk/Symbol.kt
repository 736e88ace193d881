package uz.myid.android.sdk

/**
 * A named marker value; it prints as its name in angle brackets.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
