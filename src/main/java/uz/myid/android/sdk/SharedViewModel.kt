package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainViewModel

/** The main screen's view model, which the screens it opens share with it. */
fun Fragment.sharedViewModel(): MainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

/** The client's currency wallets, as the balances and wallets screens read them. */
val MainViewModel.wallets get() = walletsLiveData

/** The shared main view model under the name the screens outside BaseMainFragment use. */
val Fragment.mainViewModel: MainViewModel get() = sharedViewModel()

/** The selected card, as the request-money screen reads (and, from its arguments, sets) it. */
val MainViewModel.selectedCardData get() = selectedCardLiveData
