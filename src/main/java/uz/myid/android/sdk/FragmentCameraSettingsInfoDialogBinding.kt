/*
 * Wraps the camera settings info dialog's root and its two buttons.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_camera_settings_info_dialog: the open-settings and cancel buttons. */
class FragmentCameraSettingsInfoDialogBinding private constructor(
    private val rootView: View,
    val btnConfirm: Button,
    val btnCancel: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Both buttons are required: a missing id throws NullPointerException when bind runs.
         */
        fun bind(view: View) = FragmentCameraSettingsInfoDialogBinding(
            view,
            view.findViewById(R.id.btnConfirm)!!,
            view.findViewById(R.id.btnCancel)!!,
        )
    }
}
