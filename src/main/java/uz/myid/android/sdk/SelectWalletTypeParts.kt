package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/** Binding of fragment_select_wallet_type (SelectWalletTypeFragment): back, the card tile, the account tile. */
class FragmentSelectWalletTypeBinding(
    val root: View,
    val imageViewBack: ImageView,
    val constraintElectronCard: ConstraintLayout,
    val constraintAccount: ConstraintLayout,
) {
    companion object {
        fun bind(view: View) = FragmentSelectWalletTypeBinding(
            view,
            ViewCompat.requireViewById(view, R.id.image_view_back),
            ViewCompat.requireViewById(view, R.id.constraint_electron_card),
            ViewCompat.requireViewById(view, R.id.constraint_account),
        )
    }
}

/** The add-card screen's layout the wallet type screen asks for. */
enum class LayoutType { complete }

/** The add-card screen's options (none set by the wallet type screen). */
class AddCardOptions : java.io.Serializable

/** The wallet kinds the account opening reads from its `type` argument (as JSON). */
sealed class NavType {
    data class InstallmentWalletType2(val elayoutType: LayoutType) : NavType()
}

/** The empty card number the add-card screen opens with. */
const val EMPTY_STRING = ""

/** The main navigation graph's actions that the wallet type screen takes. */
object mainGraphDirections {
    fun selectToMainAddCardFragment(elayoutType: LayoutType, addCardOptions: AddCardOptions, cardNumber: String): NavDirections =
        WalletTypeDirection(R.id.action_select_to_main_add_card_fragment, Bundle().apply {
            putSerializable("elayoutType", elayoutType)
            putSerializable("addCardOptions", addCardOptions)
            putString("cardNumber", cardNumber)
        })
}

/** The wallet type screen's own action: the account opening, with the wallet kind as JSON. */
object SelectWalletTypeFragmentDirections {
    fun mainAction(type: String): NavDirections =
        WalletTypeDirection(R.id.action_select_wallet_type_main, Bundle().apply { putString("type", type) })
}

private class WalletTypeDirection(override val actionId: Int, override val arguments: Bundle) : NavDirections

/** The user's accounts (wallets) as a load's outcome, as the wallet type screen reads them. */
val MainViewModel.accountsLiveData: LiveData<Resource<List<Wallet>>>
    get() = walletsLiveData.map { Resource.Success(it) }
