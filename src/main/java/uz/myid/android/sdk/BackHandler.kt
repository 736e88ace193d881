package uz.myid.android.sdk

/** Goes back from a screen the way its host chooses (RouterBackHandler returns to the root). */
interface BackHandler {
    fun navigateBack()
}
