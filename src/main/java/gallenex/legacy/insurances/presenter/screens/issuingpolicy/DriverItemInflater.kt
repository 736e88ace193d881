/*
 * Exposes LayoutDriverItemBinding.inflate as a three-argument callback, so a caller can create
 * driver row bindings from an inflater, an optional parent and an attach flag. call passes all
 * three straight through and returns the new binding.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import android.view.LayoutInflater
import android.view.ViewGroup
import gallenex.legacy.insurances.presenter.databinding.LayoutDriverItemBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.myid.android.sdk.TripleArgCallback

object DriverItemInflater : FunctionReferenceImpl(
    3, LayoutDriverItemBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lanorbank/legacy/insurances/presenter/databinding/LayoutDriverItemBinding;",
    0
), TripleArgCallback<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * When attach is true, the new root is added to parent at once; with a null parent nothing is
     * attached.
     */
    override fun call(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutDriverItemBinding {
        return LayoutDriverItemBinding.inflate(
            inflater, parent, attach
        )
    }
}
