/*
 * Handles touches on a fragment's view by type code: 0 means AuthCodeFragment, 1 means
 * PassportFragment, and any other value means CardCityFragment. Each case casts with as, so a
 * fragment of the wrong class throws ClassCastException. On ACTION_DOWN (action 0), each case
 * posts its events to the fragment's event bus.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

class FragmentTouchListener(private val fragment: Fragment, private val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val authCodeFragment = fragment as AuthCodeFragment
                if (event.action == 0) {
                    AuthCodeFragment.getDependencies().post(FocusChangeEvent())
                    AuthCodeFragment.getDependencies().post(ScreenOpenEvent())
                }
                // Returning false lets the view go on to handle the touch itself after the events
                // are posted.
                false
            }

            1 -> {
                val passportFragment = fragment as PassportFragment
                if (event.action == 0 && passportFragment.isFieldEnabled) {
                    passportFragment.eventBus.post(AuthKeyEvent(AuthKeyEvent2.FORGET_ID_PASSPORT_INPUT))
                }
                false
            }

            else -> {
                val cardCityFragment = fragment as CardCityFragment
                if (event.action == 0) {
                    cardCityFragment.binding.autoCompleteView.showDropDown()
                    CardCityFragment.getEventBus().post(CardCityEvent(cardCityFragment.cityParams))
                    CardCityFragment.getEventBus()
                        .post(CardCityAnalyticsEvent(cardCityFragment.cityParams))
                    CardCityFragment.getEventBus().post(
                        CardCityParamsEvent(
                            cardCityFragment.region,
                            cardCityFragment.cityParams
                        )
                    )
                }
                // Returning true consumes every touch, so the view's own handling never runs; the
                // dropdown is opened here instead.
                true
            }
        }
    }
}
