package uz.myid.android.sdk

/**
 * The main screen's bottom tab bar.
 */
interface BottomTabBar {

    /**
     * Told the position of the tab the user picked.
     */
    fun interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }
}
