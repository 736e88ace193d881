package uz.myid.android.sdk

/**
 * The string and equality checks that AppKey makes on its token.
 */
object AppSettings {

    @JvmStatic
    fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()

    /**
     * Null equals null; otherwise equals() of the first decides.
     */
    @JvmStatic
    fun <T> areEqual(a: T?, b: T?): Boolean = if (a == null) b == null else a == b
}
