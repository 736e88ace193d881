package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import uz.gallenex.retail.ui.main.MainViewModel

/**
 * Runs when one of the main view model's loads ends (LoadProfileCoroutine's stored wallets): a load that failed
 * shows its error as the view model's other loads do.
 */
class MainErrorHandler(private val model: MainViewModel) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e != null && e !is CancellationException) model.errorLiveData.postValue(e.message)
    }
}
