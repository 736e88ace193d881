/*
 * Drives a form for two contacts, each with a name, a phone and a relation dropdown, and hands
 * four ObservableBoolean flags to the layout binding. initViews wires the flags, per-field
 * watchers, touch, click, focus and editor-action listeners, and observers on an activity-scoped
 * CreditsViewModel. updateSubmitState recomputes canSubmit from both phone fields. Each resume
 * logs a screen-opened event with the screen_from argument. newInstance supplies the arguments
 * that initViews and onResume read.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding
import uz.myid.android.sdk.MicActivityResultHandler as ActivityResultHandler
import uz.myid.android.sdk.MicContact2PhoneEditorActionListener as Contact2PhoneEditorActionListener
import uz.myid.android.sdk.MicFragmentClickListener as FragmentClickListener
import uz.myid.android.sdk.MicFocusChangeListener as ViewFocusChangeListener
import uz.myid.android.sdk.MicNavigationClickListener as NavigationClickListener
import uz.myid.android.sdk.MicSecondRelationItemClickListener as SecondRelationItemClickListener

class MicFragment : BaseMainFragment(R.layout.fragment_mic2) {
    lateinit var viewModel: CreditsViewModel
    var contactIndex1 = 0
    var contactIndex2 = 0
    val binding: FragmentMic2Binding by viewBinding(BindingFactory(1))

    val canSubmit = ObservableBoolean(false)
    val showProgress = ObservableBoolean(false)
    val showContacts = ObservableBoolean(true)
    val showForm = ObservableBoolean(true)
    var cardItems = ArrayList<CardsListItem>()
    var pageIndex = 1
    /**
     * Registered in a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is created; results go to ActivityResultHandler.
     */
    val contactPicker: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 8))

    companion object {
        // pageType is always true here, which makes initViews also observe viewModel.showForm; a
        // fragment built without these arguments reads flow and screen_from as empty strings.
        fun newInstance(amount: Double, flow: String, screenFrom: String): MicFragment {
            val result = Bundle()
            result.putDouble("amount", amount)
            result.putBoolean("pageType", true)
            result.putString("flow", flow)
            result.putString("screen_from", screenFrom)
            val fragment = MicFragment()
            fragment.arguments = result
            return fragment
        }
    }

    fun getAnalytics(): AnalyticsManager = AnalyticsManager.getInstance()

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View) {
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        // Scoped to the activity, so the same CreditsViewModel instance is shared with other
        // fragments of that activity.
        viewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class]
        // These are the same ObservableBoolean instances the fragment sets later, so
        // updateSubmitState reaches the binding without reassigning anything.
        binding.canSubmit = canSubmit
        binding.showProgress = showProgress
        binding.showContacts = showContacts
        binding.showForm = showForm
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 29))
        // Each dropdown gets its own list and StringListAdapter, though both lists hold the same
        // three relation labels.
        val items = arrayListOf(
            getString(R.string.friend),
            getString(R.string.colleague),
            getString(R.string.relative)
        )
        // Each contact field gets two watchers, and both are notified on every edit.
        binding.editTextContact1.addTextChangedListener(Contact1NameWatcher(this))
        binding.editTextContact1Phone.addTextChangedListener(Contact1PhoneWatcher(this))
        binding.buttonContact1.setOnClickListener(MicClickListener(this, 1))
        binding.dropdownRelation1.setOnTouchListener(FirstRelationTouchListener(this, flow, screenFrom))
        binding.editTextContact1.addTextChangedListener(Contact1NameStateWatcher(this))
        binding.editTextContact1Phone.addTextChangedListener(Contact1PhoneStateWatcher(this))
        val adapter = StringListAdapter(requireContext(), items)
        binding.dropdownRelation1.setAdapter(adapter)
        binding.dropdownRelation1.setOnItemClickListener(FirstRelationItemClickListener(this, 0))
        val items2 = arrayListOf(
            getString(R.string.friend),
            getString(R.string.colleague),
            getString(R.string.relative)
        )
        binding.editTextContact2.addTextChangedListener(Contact2NameWatcher(this))
        binding.editTextContact2Phone.addTextChangedListener(Contact2PhoneWatcher(this))
        binding.editTextContact2.addTextChangedListener(Contact2NameStateWatcher(this))
        binding.editTextContact2Phone.addTextChangedListener(Contact2PhoneStateWatcher(this))
        binding.buttonContact2.setOnClickListener(SharedClickListener(this, 16))
        binding.dropdownRelation2.setOnTouchListener(SecondRelationTouchListener(this, flow, screenFrom))
        val adapter2 = StringListAdapter(requireContext(), items2)
        binding.dropdownRelation2.setAdapter(adapter2)
        binding.dropdownRelation2.setOnItemClickListener(SecondRelationItemClickListener(this, 0))
        binding.editTextContact1Phone.setOnEditorActionListener(SharedEditorActionListener(this, 2))
        binding.editTextContact2Phone.setOnEditorActionListener(Contact2PhoneEditorActionListener(this))
        binding.actionPrimary.setOnClickListener(FragmentClickListener(this, 14))
        binding.actionSecondary.setOnClickListener(ViewClickListener(this, 27))
        binding.actionTertiary.setOnClickListener(MicClickListener(this, 0))

        // FunctionObserver's a() forwards each value to CardsDataHandler; the view's lifecycle
        // owner is passed, not the fragment itself.
        viewModel.cardsData.e(viewLifecycleOwner, FunctionObserver(CardsDataHandler(this)))

        // requireArguments throws if the fragment has no arguments; a bundle without pageType
        // reads false, which skips the showForm observer.
        if (requireArguments().getBoolean("pageType")) {
            viewModel.showForm.e(viewLifecycleOwner, FunctionObserver(FormStateHandler(this)))
        }
        val fragmentBinding = binding
        fragmentBinding.editTextContact1.setOnFocusChangeListener(SharedFocusChangeListener(this, 1))
        fragmentBinding.editTextContact2.setOnFocusChangeListener(Contact2FocusChangeListener(this, 0))
        fragmentBinding.editTextContact1Phone.setOnFocusChangeListener(Contact1PhoneFocusChangeListener(this, 0))
        fragmentBinding.editTextContact2Phone.setOnFocusChangeListener(ViewFocusChangeListener(this, 1))
    }

    /**
     * Setting false first forces a change notification. With phones of 9 and 12 raw characters,
     * the flag goes false and then true, so observers hear it even when it was already true. A
     * phone of 8 characters leaves the flag false.
     */
    fun updateSubmitState() {
        canSubmit.set(false)
        canSubmit.set(
            (binding.editTextContact1Phone.getRawText().toString().length >= 9) &&
                    binding.editTextContact2Phone.getRawText().toString().length >= 9
        )
    }

    /**
     * Logged on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        getAnalytics().logEvent(
            ScreenOpenedEvent(
                arguments?.getString("screen_from") ?: ""
            )
        )
    }

    /**
     * Invoking this before the fragment's view exists throws, because requireView needs the view.
     */
    class BindingFactory(i: Int) :
        Function1<Fragment, FragmentMic2Binding> {
        override fun invoke(fragment: Fragment): FragmentMic2Binding {
            return FragmentMic2Binding.bind(fragment.requireView())
        }
    }

    /**
     * Equality and hash come only from the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    class FunctionObserver(val function: Function1<Any?, Any?>) :
        Zj3<Any?>,
        DA1 {
        override fun a(value: Any?) {
            function.invoke(value)
        }

        override fun c(): Function<*> {
            return function
        }

        /**
         * Any object implementing both Zj3 and DA1 whose c() returns an equal function counts as
         * equal, not only a FunctionObserver.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Zj3<*>) && (other is DA1) &&
                    function == other.c()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
