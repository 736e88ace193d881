package uz.myid.android.sdk

/**
 * What the face check's result screen calls on the flow: back takes the photo again, to-main leaves
 * to the main screen, and a passed check finishes with its hash and PINFL.
 */
interface IdentificationNavigator : PhotoResultCallbacks {
    fun navigateBack() = onRetake()

    fun openMain() = onMainScreen()

    fun completeIdentification(hashcode: String, pinfl: String) = onIdentified(hashcode, pinfl)
}
