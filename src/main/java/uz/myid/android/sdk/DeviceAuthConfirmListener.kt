/*
 * Holds the finished login data and waits for a tap on the dialog. On the tap it passes every
 * stored value unchanged to DeviceAuthDialog.completeLogin. The button index is ignored, so any
 * button of the dialog completes the login.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import com.facebook.login.DeviceAuthDialog
import java.util.Date

class DeviceAuthConfirmListener(private val dialog: DeviceAuthDialog, private val userId: String, private val permissions: DeviceAuthDialog.PermissionsLists, private val accessToken: String, private val expirationTime: Date?, private val dataAccessExpirationTime: Date?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        dialog.completeLogin(userId, permissions, accessToken, expirationTime, dataAccessExpirationTime)
    }
}
