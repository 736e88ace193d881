/*
 * Handles taps on a home action button. Every tap first dispatches a widget-click event carrying
 * the action and pulses the tapped view. After a 250 ms delay, kind 0 swaps this fragment for the
 * credits fragment inside the activity, and any other kind starts the installment activity.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import androidx.fragment.app.commit
import uz.anormobile.retail.R

class HomeActionClickListener2(
    val fragment: InstallmentFragment,
    val action: String,
    val binding: ItemHomeActionBtnBinding,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.eventDispatcher().dispatch(MainWidgetClickEvent(action))
                // Assumes the click delivers a non-null view; view!! throws on a null one.
                pulseView(200L, view!!)
                // The 250 ms delay outlasts the 200 ms pulse, so the screen change starts after
                // the animation has played.
                binding.optionIcon.postDelayed({
                    fragment.activity?.supportFragmentManager?.commit {
                        hide(fragment)

                        // The credits fragment is cached in invisibleFragments under CREDITS_TAG.
                        // If it is present, it is shown again. Otherwise it is created, cached and
                        // added to the container, so repeated taps reuse one instance instead of
                        // adding new ones.
                        fragment.invisibleFragments[InstallmentFragment.CREDITS_TAG]
                            ?.let {
                                show(it)
                            }
                            ?: run {
                                add(
                                    R.id.fragmentContainer,
                                    CreditsFragment.newInstance(false, "credit_block", "Main")
                                        .also {
                                            fragment.invisibleFragments[InstallmentFragment.CREDITS_TAG] = it
                                        },
                                )
                            }
                    }
                }, 250)
            }

            else -> {
                fragment.eventDispatcher().dispatch(MainWidgetClickEvent(action))
                pulseView(200L, view!!)
                binding.optionIcon.postDelayed({
                    fragment.requireContext().startActivity(
                        Intent(fragment.requireContext(), InstallmentActivity2::class.java),
                    )
                }, 250)
            }
        }
    }
}
