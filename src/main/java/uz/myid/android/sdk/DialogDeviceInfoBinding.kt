/*
 * Inflates the device information dialog layout, then looks up its icon, texts and action button
 * as the properties initialise in declaration order. The constructor is private, so inflate is the
 * only way to build this binding.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_device_info, a signed-in device's information (DeviceInfoDialog). */
class DialogDeviceInfoBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException for a missing id, so a layout lacking any of
     * these views fails during inflate.
     */
    val platformIcon: ImageView = rootView.requireViewById<ImageView>(R.id.platformIcon)
    val deviceNameText: TextView = rootView.requireViewById<TextView>(R.id.deviceNameText)
    val platformText: TextView = rootView.requireViewById<TextView>(R.id.platformText)
    val dateText: TextView = rootView.requireViewById<TextView>(R.id.dateText)
    val ipText: TextView = rootView.requireViewById<TextView>(R.id.ipText)
    val actionButton: Button = rootView.requireViewById<Button>(R.id.actionButton)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogDeviceInfoBinding(inflater.inflate(R.layout.dialog_device_info, parent, attachToParent))
    }
}
