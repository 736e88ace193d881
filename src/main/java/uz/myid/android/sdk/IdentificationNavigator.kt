package uz.myid.android.sdk

/**
 * What the face check's result screen calls on the flow: back takes the photo again, to-main leaves
 * to the main screen, and a passed check goes on with its hash and PINFL (the flow finishes, or
 * its request is made).
 */
interface IdentificationNavigator : PhotoResultCallbacks, IdentificationCallbacks {
    fun navigateBack() = onRetake()

    fun openMain() = onMainScreen()

    fun completeIdentification(hashcode: String, pinfl: String) = onSuccess(hashcode, pinfl)
}
