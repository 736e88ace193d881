package uz.myid.android.sdk

/**
 * One class whose behaviour in map and onEnabledChanged is picked by type.
 */
class MultiCallback2(@JvmField val type: Int) : FragmentScreenCreator {

    /**
     * Type 13 (the Amirsoy navigator's ski-pass action selector) opens DocumentFragment; any other
     * type, such as the identification presenter's 16, yields FaceFragment. The types no file
     * constructs, and the other callbacks (PrivacyInitCallback's 6 registers through
     * FailedCallbackWrapper, which exists in no file), are in MultiCallback2Unused.kt.
     */
    override fun map(input: Any?): Any {
        return when (type) {
            13 -> {
                DocumentFragment()
            }
            else -> {
                FaceFragment()
            }
        }
    }
}
