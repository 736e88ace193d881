package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Opens [fragment] in the activity's container, as [AmountFormatter.openFragment] does. */
fun FragmentManager.openFragment(fragment: Fragment, addToBackstack: Boolean, needAnimate: Boolean) =
    AmountFormatter.openFragment(this, fragment, addToBackstack, needAnimate)

/** On: the change-phone-number deeplink opens its flow. On by default. */
object ChangePhoneNumberFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_change_phone_number_screen"
}

/**
 * The host of the payments category screen: it opens the chosen [recipient] (with the entry point
 * that the category was opened from) and closes the screen.
 */
interface RecipientSelectionListener {
    fun onRecipientSelected(recipient: uz.gallenex.feature.payments.data.model.Recipient, logoFileName: String?)

    fun popBackStack()
}
