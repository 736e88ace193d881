package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Shared default: the main dispatcher.
 */
internal object SdkDefaults {
  val defaultSettings: MainCoroutineDispatcher = Dispatchers.Main
}
