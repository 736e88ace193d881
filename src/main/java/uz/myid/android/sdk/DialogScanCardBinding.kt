package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of the card scan sheet (dialog_scan_card): its three ways to read a card, NFC, a photo
 * from the gallery and the camera, as CardScanDialogFragment binds them.
 */
class DialogScanCardBinding(
    private val rootView: View,
    val layoutNFC: View,
    val layoutGallery: View,
    val layoutCamera: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogScanCardBinding {
            val root = inflater.inflate(R.layout.dialog_scan_card, parent, attachToParent)
            return DialogScanCardBinding(
                root,
                root.findViewById<View>(R.id.layoutNFC)!!,
                root.findViewById<View>(R.id.layoutGallery)!!,
                root.findViewById<View>(R.id.layoutCamera)!!,
            )
        }
    }
}
