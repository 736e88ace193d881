package uz.myid.android.sdk

/**
 * Shared default obtained from SOCKET_TIMEOUT's mainDispatcher.
 */
internal object SdkDefaults {
  val defaultSettings: MainDispatcher = SOCKET_TIMEOUT.mainDispatcher
}
