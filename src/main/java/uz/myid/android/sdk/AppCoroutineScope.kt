package uz.myid.android.sdk

/**
 * The coroutine scope of the app's scoped work.
 */
interface AppCoroutineScope
