package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of soon_contact, the "coming soon" notice (SoonContactFragment). */
class SoonContactBinding private constructor(private val rootView: View) : ViewBinding {
    val closeButton: ImageView = rootView.requireViewById<ImageView>(R.id.closeButton)
    val okButton: Button = rootView.requireViewById<Button>(R.id.okButton)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            SoonContactBinding(inflater.inflate(R.layout.soon_contact, parent, attachToParent))
    }
}
