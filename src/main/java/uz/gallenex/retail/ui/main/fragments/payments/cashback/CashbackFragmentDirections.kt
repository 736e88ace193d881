package uz.gallenex.retail.ui.main.fragments.payments.cashback

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uz.anormobile.retail.R

/** Written where no file holds it: the cashback screen's way on to raising (withdrawing) the cashback. */
object CashbackFragmentDirections {
    fun actionCashbackFragmentToCashbackActivateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cashbackFragment_to_cashbackActivateFragment)
}
