/*
 * Handles taps on the home screen by the action number given at construction: action 0 logs a
 * widget-settings click and then opens the microloan widget settings screen, and other numbers do
 * nothing.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.os.bundleOf

// Cases of the R8-merged HomeClickListener4 that no file constructs (other versions' screens); kept whole, out of the build.
internal class HomeClickListener4Unused(
    private val owner: HomeFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                owner.apply {
                    eventDispatcher.dispatch(event = MainWidgetSettingsClickEvent())

                    // Replaces the container's current screen and adds a back-stack entry tagged
                    // with the class name, so Back returns to the home.
                    requireActivity().supportFragmentManager.openFragment(
                        fragment = HomeMicroloanWidgetSettingsFragment().apply {
                            arguments = bundleOf(
                                "flow" to "Main",
                            )
                        },
                        addToBackStack = true,
                        isReplace = true,
                    )
                }
            }

        }
    }
}
