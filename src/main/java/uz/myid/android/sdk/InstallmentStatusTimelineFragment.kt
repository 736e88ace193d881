/*
 * Shows the loading, error or content view for one installment's status timeline and re-renders
 * the whole screen on every state the executor emits. The fragment walks up its parent fragments
 * to the enclosing InstallmentFlowFragment and uses that flow's component twice: to build the
 * card-status API behind the repository, and to close the flow on back. Retry taps go to the
 * executor as an intent. The executor is created once per ViewModel store, so its first load runs
 * once per store, not once per view.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs

/**
 * The timeline of an approved installment application (written: no file holds it; the router's
 * showStatusTimeline opens it, the flow's first screen for an application in CLIENT_APPROVED). Shows the
 * card status answer's title, its statuses as steps (the processing and finished ones active, with the
 * time each finished) and its banner; a failed load offers a retry.
 */
class InstallmentStatusTimelineFragment : BaseFragment4(R.layout.installment_status_timeline_fragment) {

    /**
     * Lazy, so the factory runs on first access, after the arguments are attached and the fragment
     * sits inside the flow; the provider keeps the executor across configuration changes, so
     * create runs only when this fragment's store has none.
     */
    private val store: InstallmentStatusTimelineExecutor by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // first() throws NoSuchElementException when no ancestor is an
                // InstallmentFlowFragment, so this screen must be hosted inside the flow.
                val flow = generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<InstallmentFlowFragment>().first()
                val args = requireArguments().requireParcelable<InstallmentStatusTimelineArgs>()
                val repository = InstallmentStatusTimelineRepository(
                    flow.component.dependencies.router.create(InstallmentCardStatusApi::class.java),
                    InstallmentStatusTimelineMapper(),
                )
                // The factory ignores modelClass and always builds the executor, so the unchecked
                // cast holds only because the provider asks for InstallmentStatusTimelineExecutor.
                return InstallmentStatusTimelineExecutor(repository, args.installmentId) as T
            }
        })[InstallmentStatusTimelineExecutor::class.java]
    }

    /**
     * An Int value is read as a string resource id and formatted with args; any other value is
     * shown through toString, so TextValue("") shows empty text.
     */
    private fun TextValue.text(): String = when (val value = value) {
        is Int -> getString(value, *args)
        else -> value.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<InstallmentFlowFragment>().first()
        view.requireViewById<View>(R.id.timeline_back).setOnClickListener { flow.component.router.close() }
        view.requireViewById<View>(R.id.timeline_retry).setOnClickListener { store.accept(InstallmentStatusTimelineIntent.RetryClicked) }
        val steps = view.requireViewById<LinearLayout>(R.id.timeline_steps)
        // Every state redraws the whole screen from scratch, so the same state gives the same view
        // whatever came before it.
        store.state.bindTo(viewLifecycleOwner) { state ->
            view.requireViewById<View>(R.id.timeline_loading).isVisible = state.requestStatus == InstallmentStatusTimelineState.RequestStatus.Loading
            view.requireViewById<View>(R.id.timeline_error).isVisible = state.requestStatus == InstallmentStatusTimelineState.RequestStatus.Error
            view.requireViewById<View>(R.id.timeline_content).isVisible = state.requestStatus == InstallmentStatusTimelineState.RequestStatus.Success
            view.requireViewById<TextView>(R.id.timeline_title).text = state.mainTitle.text()
            // The rows are cleared first, or each new state would append its steps under the old
            // ones.
            steps.removeAllViews()
            state.statusList.forEach { step ->
                val active = step.type == StepType.ACTIVE
                // A step without a title adds no row; only ACTIVE steps are drawn at full opacity
                // and the rest at half.
                step.title?.let { steps.addView(TextView(requireContext()).apply { text = it.text(); alpha = if (active) 1f else 0.5f }) }
                step.subtitle?.let { steps.addView(TextView(requireContext()).apply { text = it.text(); alpha = 0.7f }) }
            }
            view.requireViewById<TextView>(R.id.timeline_banner_title).text = state.bannerModel.title.text()
            // A null description becomes an empty string, which clears text left by an earlier
            // banner.
            view.requireViewById<TextView>(R.id.timeline_banner_description).text = state.bannerModel.description?.text().orEmpty()
        }
    }
}
