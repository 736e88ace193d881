/*
 * Click handler for a home action button. It reports the click together with the action's name and
 * pulses the tapped view. After 250 ms it posts a task on the option icon. Action type 0 posts a
 * navigation task with code 1; every other type posts a fragment task with code 21.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionClickListener(
    private val fragment: HomeFragment,
    private val action: String,
    private val binding: ItemHomeActionBtnBinding,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                HomeFragment.getEventDispatcher().dispatch(MainWidgetClickEvent(action))
                ViewUtils.pulseView(200L, v)
                // The task is posted on the icon view, so it only runs while that view is attached
                // to a window.
                binding.optionIcon.postDelayed(NavigationTask(fragment, 1), 250L)
            }
            else -> {
                HomeFragment.getEventDispatcher().dispatch(MainWidgetClickEvent(action))
                ViewUtils.pulseView(200L, v)
                binding.optionIcon.postDelayed(FragmentTask(fragment, 21), 250L)
            }
        }
    }
}
