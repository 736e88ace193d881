/*
 * Launches the system picker for phone contacts through the given launcher, then reports a
 * SelectPosition action with the request code. Launching does not wait for a pick, so
 * onContactPicked runs before any contact is chosen.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ContactPickAction(
    private val pickLauncher: ActivityResultLauncher<Intent>,
    private val onContactPicked: (ContactInputAction) -> Unit,
    private val requestCode: Int
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "vnd.android.cursor.dir/phone_v2"
        }
        pickLauncher.launch(intent)
        onContactPicked(ContactInputAction.SelectPosition(requestCode))
    }
}
