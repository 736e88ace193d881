/*
 * Shows the result screen of an installment review. It builds a ReviewResultComponent from the
 * fragment's parcelable arguments and from dependencies it finds in the fragment hierarchy, then
 * takes the component's store and wires the view to it. The store's states go to a list of binders
 * on the result view, and its labels are mapped to navigation effects. Button clicks and dismiss
 * results are sent back to the store as intents. depsLazy resolves before the store, since
 * viewModelLazy reads depsLazy.value.depositSession.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.anormobile.retail.R

class InstallmentReviewResultFragment : BaseFragment4(R.layout.installment_review_result_fragment) {
    private val depsLazy = DepsLazy<ReviewResultComponent>(
        this,
        ReviewResultComponent::class.java.name,
    ) {
        val fragment: Fragment = this@InstallmentReviewResultFragment
        val bundle = fragment.requireArguments()
        // On API 33 and later the read goes through BundleReader; older versions use
        // Bundle.getParcelable. Both use the args class name as the key.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            BundleReader.getParcelable(bundle, InstallmentReviewResultArgs::class.java.name) as Parcelable?
        } else {
            bundle.getParcelable(InstallmentReviewResultArgs::class.java.name)
        }
        // Missing arguments fail here with IllegalArgumentException before any dependency lookup.
        val args = requireNotNull(parcelable) as InstallmentReviewResultArgs

        // Dependencies are looked up in the parent chain first, then in the fragment itself
        var deps: ComponentDeps? = null
        // The first parent that yields deps wins; a DepsContainer that returns null lets the loop
        // go on to the next parent.
        for (parent in fragment.depsHierarchy()) {
            deps = when (parent) {
                is ReviewResultDeps -> parent
                is DepsContainer -> {
                    val resolved = parent.findDeps(this, ReviewResultDeps::class.java)
                    if (resolved != null) {
                        // A non-null result of another type fails fast with
                        // IllegalArgumentException instead of being skipped.
                        require(resolved is ReviewResultDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: ${ReviewResultDeps::class.java.name}, received: ${resolved.javaClass.name}"
                        }
                    }
                    resolved as? ReviewResultDeps
                }
                else -> null
            }
            if (deps != null) break
        }
        // Fallback when no parent matched: the fragment itself is checked by the same two rules.
        if (deps == null) {
            val self = fragment as? ComponentDeps
            var fromSelf: ComponentDeps? = null
            if (self != null) {
                if (self is ReviewResultDeps) {
                    fromSelf = self
                } else if (self is DepsContainer) {
                    val resolved = self.findDeps(this, ReviewResultDeps::class.java)
                    if (resolved != null) {
                        require(resolved is ReviewResultDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: ${ReviewResultDeps::class.java.name}, received: ${resolved.javaClass.name}"
                        }
                    }
                    fromSelf = resolved as? ReviewResultDeps
                }
            }
            // If neither the parents nor the fragment provide the deps, creation fails with
            // IllegalStateException.
            deps = fromSelf
                ?: throw IllegalStateException("${ReviewResultDeps::class.java} can not be provided from the parent")
        }
        ReviewResultComponentImpl(deps as ReviewResultDeps, args)
    }

    /**
     * The store is keyed by its class name and tied to the CREATED lifecycle state.
     */
    private val viewModelLazy = StoreLazyDelegate(
        this,
        InstallmentReviewResultStore::class.java.name,
        ComponentLifecycle.State.CREATED,
    ) {
        depsLazy.value.depositSession
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createDismissListener().onResult(
            this,
            ::onNavResult
        )
    }

    private fun onNavResult(result: NavResult) {
        // Only a DefaultInstanceHolder result reports ScreenOpened to the store; other results are
        // ignored.
        if (result is BaseFragment4.DefaultInstanceHolder) {
            viewModelLazy.value.accept(DepositIntent.ScreenOpened)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = InstallmentReviewResultBinding.bind(view)
        binding.bindActions()
        val statusPresenter = ResultStatusPresenter(binding.result)
        // Every rendered state goes to the binders in the order they are added: title, subtitle,
        // then status.
        val renderer = ModelObserverList3()
        renderer.binders.add(TitleBinder(binding.result))
        renderer.binders.add(ResultSubtitleUpdater(binding.result))
        renderer.binders.add(ResultStatusBinder(statusPresenter))
        // Labels and states are both collected against viewLifecycleOwner, not the fragment's own
        // lifecycle.
        collectWithLifecycle(
            viewModelLazy.value.labels.map { it.toEffect() },
            viewLifecycleOwner,
            ::onEffect,
        )
        collectWithLifecycle(viewModelLazy.value.states, viewLifecycleOwner, renderer::render)
    }

    private fun onEffect(effect: NavigationEvent7) = when (effect) {
        is NavigationEvent7 -> when (effect) {
            // GoToMainScreen leaves the flow by closing the component's session.
            NavigationEvent7.GoToMainScreen -> depsLazy.value.session.close()
        }
    }

    private fun InstallmentReviewResultBinding.bindActions() {
        btnContinue.setOnClickListener {
            viewModelLazy.value.accept(DepositIntent.ClickActionButton)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
