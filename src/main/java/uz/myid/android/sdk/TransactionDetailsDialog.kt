/*
 * Shows transaction details in a bottom sheet whose recycler view renders a store's ticker flow.
 * The presenter is built from Parcelable args saved under the args class name, and from deps found
 * on a dependency parent or on the fragment itself. The store holder's block takes that
 * presenter's router.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.amirsoy.transaction.details.dialog.args.AmirsoyTransactionDetailsDialogArgs
import uz.anormobile.retail.R

open class TransactionDetailsDialog : BaseBottomSheetFragment(R.layout.amirsoy_transaction_details_dialog) {

    private val presenter by bindDeps<TransactionDetailsPresenter> {
        val fragment: Fragment = this@TransactionDetailsDialog
        val key = AmirsoyTransactionDetailsDialogArgs::class.java.name
        // The typed getParcelable exists only from API 33; older versions fall back to the
        // deprecated untyped overload.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            fragment.arguments?.getParcelable(key, AmirsoyTransactionDetailsDialogArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            fragment.arguments?.getParcelable<Parcelable>(key)
        }
        // Missing args fail here with IllegalArgumentException; args of another type fail the
        // cast.
        val args = requireNotNull(parcelable) as AmirsoyTransactionDetailsDialogArgs

        // Takes the deps directly or asks a holder for them; a holder must not hand out another type.
        fun resolveDeps(candidate: Dependencies?): TransactionDetailsDeps? = when (candidate) {
            is TransactionDetailsDeps -> candidate
            is DependenciesHolder -> {
                val resolved = candidate.resolveDependencies(this@bindDeps, TransactionDetailsDeps::class.java)
                // A holder that returns null just lets the search move on to the next candidate,
                // but a non-null result of another type is an error.
                if (resolved != null && resolved !is TransactionDetailsDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${TransactionDetailsDeps::class.java.name}, received: ${resolved.javaClass.name}"
                    )
                }
                resolved as? TransactionDetailsDeps
            }
            else -> null
        }

        // Parents are tried first, in their given order, and the first match wins; the fragment
        // itself is checked last.
        val deps = fragment.dependencyParents().firstNotNullOfOrNull { resolveDeps(it) }
            ?: resolveDeps(fragment as? Dependencies)
            ?: throw IllegalStateException("${TransactionDetailsDeps::class.java} can not be provided from the parent")

        TransactionDetailsPresenterImpl(deps, args)
    }

    private val viewModel = StoreHolder(this, TransactionDetailsStore::class.java.name, Lifecycle.State.CREATED) {
        presenter.router
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binder = TransactionDetailsBinding.bind(view).run {
            RecyclerBinder(
                recyclerView = recyclerView
            )
        }

        ListRenderListener().let { listener ->
            listener.renderers.add(RecyclerRenderer(binder))
            bindTo(viewModel.get().tickerFlow(), viewLifecycleOwner, listener::render)
        }
    }
}
