/*
 * Handles a nullable value from the home screen. Null does nothing. Otherwise it logs whether the
 * sheet is visible, dismisses it, and opens a ScreenFragment built from the value, added to the
 * back stack with animation.
 */
package uz.myid.android.sdk

class DismissFragmentHandler(val fragment: HomeFragment) : (HomeDto?) -> Unit {
    override fun invoke(dto: HomeDto?) {
        dto?.let {
            PanUtils.logWithTag(
                "visible -> ${fragment.myHomeSheet.isVisible}",
                "LLLL"
            )
            // The sheet is dismissed before the new home's screen opens.
            fragment.myHomeSheet.dismiss()
            AmountFormatter.openFragment(
                fragment.requireActivity()
                    .supportFragmentManager,
                ScreenFragment.newInstance(dto),
                addToBackStack = true,
                animate = true
            )
        }
    }
}
