/*
 * Routes deeplink strings through the given FragmentManager. It returns true only when the link
 * contains change_phone_request and ChangePhoneNumberFlag is on, after opening the phone-change
 * flow; every other case returns false.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class DeeplinkRouter(
    val supportFragmentManager: FragmentManager
) : DeeplinkHandler3 {

    override fun handleDeeplink(deeplink: String): Boolean = handle(deeplink)

    fun handle(deeplink: String): Boolean {
        return when {
            deeplink.contains("change_phone_request") -> {
                // The flag value is cast to BooleanFlagValue before being read, so the flag must
                // be registered with that value type.
                if ((AppContainer.getContainer().featureFlags()
                        .getFeature(ChangePhoneNumberFlag)
                            as BooleanFlagValue).value.not()
                ) {
                    false
                } else {
                    supportFragmentManager
                        .openFragment(ChangePhoneNumberFlowFragment(), true, true)
                    true
                }
            }

            else -> false
        }
    }
}
