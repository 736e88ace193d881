/*
 * Passes the received text to the fragment as a profile image source; a null value throws.
 */
package uz.myid.android.sdk

class TextInputHandler(private val fragment: MainMenuFragment) : (String?) -> Unit {

    override fun invoke(value: String?) {
        fragment.loadProfileImage(value!!)
    }
}
