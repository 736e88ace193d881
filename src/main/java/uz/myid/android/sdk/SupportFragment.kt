/*
 * Binds the support screen by hand. initViews looks up each required child by ID and throws
 * NullPointerException naming the resource when one is absent. It then keeps only the root, the
 * two constraint layouts and the menu image in MainSupportBinding and attaches a click listener to
 * each of those three views. The remaining lookups only verify that the layout contains those
 * views.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import uz.anormobile.retail.R

class SupportFragment :
    BaseMainFragment(R.layout.main_support) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Assigned only in initViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainSupportBinding

    override fun initViews(view: View) {
        // The result is discarded, so this lookup only fails fast when the layout lacks the view.
        ViewBindingUtils.findChildViewById<View>(R.id.backgroundView, view) ?: run {
            // getResourceName returns the full package:type/entry form ending in
            // id/backgroundView, so the message names the exact missing ID.
            val missingId = view.resources.getResourceName(R.id.backgroundView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        // Kept for the binding and for the click listener attached at the end of initViews.
        val supportLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(R.id.bcSup1, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.bcSup1)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val chatLayout = ViewBindingUtils.findChildViewById<ConstraintLayout>(R.id.bcSupChat, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.bcSupChat)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        ViewBindingUtils.findChildViewById<Guideline>(R.id.guideline, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.guideline)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        ViewBindingUtils.findChildViewById<Guideline>(R.id.guideline1, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.guideline1)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        ViewBindingUtils.findChildViewById<TextView>(R.id.imageView, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.imageView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        ViewBindingUtils.findChildViewById<AppCompatImageView>(R.id.imageViewChat, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.imageViewChat)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        val menuView = ViewBindingUtils.findChildViewById<ImageView>(R.id.imageViewMenu, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.imageViewMenu)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        ViewBindingUtils.findChildViewById<ImageView>(R.id.imageViewSup, view) ?: run {
            val missingId = view.resources.getResourceName(R.id.imageViewSup)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = MainSupportBinding(
            view as ConstraintLayout,
            supportLayout,
            chatLayout,
            menuView
        )
        // Listeners are set after binding is assigned, so binding is already initialized when any
        // click on these views is handled.
        menuView.setOnClickListener(ClickDispatcher5(this, 29))

        chatLayout.setOnClickListener(ActionClickListener5(this, 2))
        supportLayout.setOnClickListener(ClickDispatcher(this, 24))
    }
}
