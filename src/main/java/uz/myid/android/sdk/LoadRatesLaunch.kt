package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel

/**
 * The coroutine a screen launches to load the rates at [url] into [model] ([loadRatesAction]).
 * The third value is the coroutine's completion, which launch supplies itself.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadRatesAction(model: FinanceViewModel, url: String, completion: Any?): suspend CoroutineScope.() -> Unit =
    { loadRatesAction(model, url) }
