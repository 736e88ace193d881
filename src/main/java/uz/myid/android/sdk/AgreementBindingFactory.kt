/*
 * Builds a DialogAgreementBinding from a fragment's root view by looking up each required child in
 * a fixed order and failing at the first one missing. The local id is advanced before every
 * lookup, so when a lookup returns null the exception names exactly that view: if imageView and
 * rvBtnCancel are found but rvBtnConfirm is not, id is R.id.rvBtnConfirm.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import uz.anormobile.retail.R

// size is the arity of the wrapped lambda
class AgreementBindingFactory(@Suppress("UNUSED_PARAMETER") size: Int) : (Fragment) -> DialogAgreementBinding {
    
    override fun invoke(step: Fragment): DialogAgreementBinding
    {
        // requireView throws when the fragment has no view, so this only works while that view
        // exists.
        val view: View = step.requireView()
        var id: Int = R.id.imageView
        val imageView = ViewLookup.findChildViewById(R.id.imageView, view) as AppCompatImageView?
        if (imageView != null) {
            id = R.id.rvBtnCancel
            val rvBtnCancel = ViewLookup.findChildViewById(R.id.rvBtnCancel, view) as RelativeLayout?
            if (rvBtnCancel != null) {
                id = R.id.rvBtnConfirm
                val rvBtnConfirm = ViewLookup.findChildViewById(R.id.rvBtnConfirm, view) as RelativeLayout?
                if (rvBtnConfirm != null) {
                    id = R.id.textCancel
                    // textCancel must exist, but only its presence is checked; it is not passed to
                    // the binding.
                    if ((ViewLookup.findChildViewById(R.id.textCancel, view) as AppCompatTextView?) != null) {
                        id = R.id.textContinue
                        val textContinue = ViewLookup.findChildViewById(R.id.textContinue, view) as AppCompatTextView?
                        if (textContinue != null) {
                            id = R.id.textViewTitle
                            val textViewTitle = ViewLookup.findChildViewById(R.id.textViewTitle, view) as AppCompatTextView?
                            if (textViewTitle != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type fails with ClassCastException here rather than with
                                // the exception below.
                                return DialogAgreementBinding(
                                    view as ConstraintLayout,
                                    imageView,
                                    rvBtnCancel,
                                    rvBtnConfirm,
                                    textContinue,
                                    textViewTitle,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
