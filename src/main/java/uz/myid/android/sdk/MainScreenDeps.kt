package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import retrofit2.Retrofit

/** The deps that the main screen (MainFragment) takes from its parents to build its component. */
interface FragmentDeps : BaseComponent {
    /** The bank's API, for the main store's services. */
    fun retrofit(): Retrofit

    /** The user's cards and wallets, and the app's preferences, for the main screen's navigator. */
    fun cards(): CardRepository2

    fun wallets(): WalletRepository

    fun preferences(): SharedPreferences

    /** The hosts that may serve a fragment's deps (see [DepsParents.of]), as the screens that look up their deps call them. */
    companion object {
        fun parents(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
    }
}

/** The hosts that may serve a fragment's deps: its parent fragments, nearest first, then its activity and application. */
object DepsParents {
    fun of(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
}

/** The main screen's deps as the main activity serves them: the app's Retrofit, the bank's cards and wallets, the app's preferences. */
fun mainScreenDeps(context: Context): FragmentDeps = object : FragmentDeps {
    override fun retrofit(): Retrofit = ActivityComponentImpl.AppGraph.get(context).retrofit

    override fun cards(): CardRepository2 = BankCards(ActivityComponentImpl.AppGraph.get(context).mainRepository)

    override fun wallets(): WalletRepository = BankWallets(ActivityComponentImpl.AppGraph.get(context).mainRepository)

    override fun preferences(): SharedPreferences = ActivityComponentImpl.AppGraph.get(context).preferences
}
