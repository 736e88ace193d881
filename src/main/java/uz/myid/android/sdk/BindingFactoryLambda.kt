/*
 * Builds a DialogChangeInfoBinding from a fragment's already-created view. It first requires the
 * btn_continue child, then the img_handler child, and wraps the root view and button in the
 * binding.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R

class BindingFactoryLambda : Function1<Fragment, DialogChangeInfoBinding> {
    override fun invoke(fragment: Fragment): DialogChangeInfoBinding {
        val view: View = fragment.requireView()
        // btn_continue is checked first, so when both views are absent the error names
        // btn_continue.
        var materialButton: AppCompatButton? = ViewBindingUtils.findChildView(R.id.btn_continue, view)
        if (materialButton != null) {
            var materialButton4: AppCompatImageView? = ViewBindingUtils.findChildView(R.id.img_handler, view)
            if (materialButton4 != null) {
                // The root view must be a LinearLayoutCompat; any other root type throws
                // ClassCastException here.
                return DialogChangeInfoBinding(
                    view as LinearLayoutCompat,
                    materialButton
                )
            } else {
                // A missing view is reported by its full resource name rather than its numeric id.
                val resourceName: String = view.resources.getResourceName(R.id.img_handler)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName: String = view.resources.getResourceName(R.id.btn_continue)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
