/*
 * Reads the device advertising ID on the Default dispatcher and stores it in the view model's
 * session data. The Huawei lookup runs when Build.MANUFACTURER equals Huawei, ignoring case, and
 * GoogleAdvertisingIdLambda runs otherwise.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers.Default as DispatcherDefaults
import uz.gallenex.retail.ui.main.MainViewModel

suspend fun CoroutineScope.updateAdvertisingId(viewModel: MainViewModel, context: Context) {
    val advertisingId = if (Build.MANUFACTURER.equals("Huawei", ignoreCase = true)) {
        withContext(DispatcherDefaults) {
            getHuaweiAdvertisingId(context)
        }
    } else {
        withContext(DispatcherDefaults) {
            GoogleAdvertisingIdLambda(
                viewModel,
                context,
            )()
        }
    }

    // This assignment runs after withContext resumes, so it happens back on the caller's
    // dispatcher.
    viewModel.sessionData.advertisingId = advertisingId
}
