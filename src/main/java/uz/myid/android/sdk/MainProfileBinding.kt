/*
 * Finds the profile screen's views under a FrameLayout root when built through bind, which casts
 * the given view and throws ClassCastException for any other kind. Each property is resolved once
 * with requireViewById. An id missing from the tree therefore throws IllegalArgumentException at
 * construction instead of leaving a null field.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of main_profile, the profile (ProfileFragment). */
class MainProfileBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Not a child view but the root itself, exposed under a second name.
     */
    val contentLayout: FrameLayout = rootView
    val imageViewMenu: ImageView = rootView.requireViewById<ImageView>(R.id.imageViewMenu)
    val textViewTitle: TextView = rootView.requireViewById<TextView>(R.id.textViewTitle)
    val imageViewProfile: ImageView = rootView.requireViewById<ImageView>(R.id.imageViewProfile)
    val textViewClientName: TextView = rootView.requireViewById<TextView>(R.id.textViewClientName)
    val textViewClientPhone: TextView = rootView.requireViewById<TextView>(R.id.textViewClientPhone)
    val textViewClientPassport: TextView = rootView.requireViewById<TextView>(R.id.textViewClientPassport)
    val textViewClientPinfl: TextView = rootView.requireViewById<TextView>(R.id.textViewClientPinfl)
    val textViewOrganization: TextView = rootView.requireViewById<TextView>(R.id.textViewOrganization)
    val passportSeries: Button = rootView.requireViewById<Button>(R.id.passportSeries)
    val loading: ProgressBar = rootView.requireViewById<ProgressBar>(R.id.loading)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun bind(view: View) = MainProfileBinding(view as FrameLayout)
    }
}
