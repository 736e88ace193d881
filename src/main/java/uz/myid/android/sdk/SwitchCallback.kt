package uz.myid.android.sdk

/**
 * Shared callback; [type] selects what [setEnabled] and [map] do.
 */
class SwitchCallback(
    @JvmField val type: Int,
) : FragmentScreenCreator {

    /**
     * Type 9 (app and flow navigators) opens the entry screen; every other type, such as the
     * identification presenter's 14, falls back to HomeScreenFragment. The kinds no file
     * constructs are in SwitchCallbackUnused.kt.
     */
    override fun map(param: Any?): Any {
        return when (type) {
            9 -> EntryFragment()
            else -> HomeScreenFragment()
        }
    }
}
