package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers

/**
 * Shared default: the main dispatcher.
 */
internal object SdkDefaults {
  val defaultSettings: MainDispatcher = Dispatchers.Main
}
