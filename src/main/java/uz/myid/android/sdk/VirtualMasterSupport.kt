package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * The bound card_status layout (the virtual Mastercard offer): while the loading flag is set the
 * progress shows and the issue button is disabled, as the generated binding would do.
 */
class CardStatusBindingImpl(root: View) : CardStatusBinding(
    null, root,
    ViewCompat.requireViewById(root, R.id.image_view),
    ViewCompat.requireViewById(root, R.id.progress_bar),
    ViewCompat.requireViewById(root, R.id.container),
    ViewCompat.requireViewById(root, R.id.text_view),
) {
    private var dirty = true

    init {
        invalidateAll()
    }

    override fun setLoading(loading: ObservableBoolean?) {
        this.loading = loading
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun executeBindings() {
        dirty = false
        // The flag is registered here, as generated bindings do, so that a flag assigned to the
        // field directly is followed too.
        updateRegistration(0, loading)
        val busy = loading?.get() == true
        progressBar.visibility = if (busy) View.VISIBLE else View.GONE
        container.isEnabled = !busy
    }
}

/** The issue request's state: loading while it is not enabled again. */
class LoadingAction(private val fragment: VirtualMasterDialogFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.loading.set(!enabled)
    }
}

fun ObservableBoolean.setShowing(showing: Boolean) = set(showing)
