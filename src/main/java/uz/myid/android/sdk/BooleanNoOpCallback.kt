package uz.myid.android.sdk

/**
 * A shared single instance for places that need a Boolean listener but do nothing with it.
 */
internal object BooleanNoOpCallback : (Boolean) -> Unit {
    // Ignores the value.
    override fun invoke(value: Boolean) {
    }
}
