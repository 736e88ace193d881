package uz.myid.android.sdk

/** The face check's result screen: identified, to the main screen, take the photo again or go on. */
interface PhotoResultCallbacks {
    fun onIdentified(hashcode: String, pinfl: String)
    fun onMainScreen()
    fun onRetake()
    fun onContinue()
}
