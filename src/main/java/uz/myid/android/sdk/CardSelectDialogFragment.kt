/*
 * Shows a bottom-sheet dialog that lists cards in two vertical lists, each with its own adapter
 * and selection listener, filled from the card LiveData of an activity-scoped view model. The view
 * model is set in onCreate and the binding in onCreateView. onViewCreated then posts two events,
 * wires both lists and starts observing, and it reads both lateinit fields, so it must run after
 * those two steps. The parent fragment is held as listener only between onAttach and onDetach.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

class CardSelectDialogFragment : BottomSheetDialogFragment() {
    interface CardSelectListener {
        fun onCardSelected(card: Card)
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCardSelectBinding
   override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement CardSelectListener or be null; any other parent makes
        // this cast throw ClassCastException.
        this.listener = (parentFragment as CardSelectListener?)
    }

    var listener: CardSelectListener? = null

    private val useViewModel: Boolean = true

    companion object {
        val getEventBus get() = AppContainer.instance.component().eventBus()
        fun getEventBus() = getEventBus
    }

    private val defaultFlow: String = ""
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog shares the same view model instance with the
        // activity and its other fragments.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCardSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        // Cleared before detaching so the dialog keeps no reference to a parent it has left.
        this.listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.observeLifecycle(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or keys give empty strings, so both events below are still posted.
        val flow: String = arguments?.getString("flow").orEmpty()
        val screenFrom: String = arguments?.getString("screen_from").orEmpty()
        // Both events are posted on every view creation with the same values, the opened event
        // first and then the shown event.
        getEventBus.post(CardSelectOpenedEvent(
            flow = flow,
            screenFrom = screenFrom,
        ))
        getEventBus.post(CardSelectShownEvent(
            flow = flow,
            screenFrom = screenFrom,
        ))

        dialog!!.setOnShowListener(BottomSheetExpander(0))


        val flow1 = arguments?.getString("flow").orEmpty()

        binding.recyclerViewHumoCards.layoutManager = LinearLayoutManager(requireContext())
        val humoAdapter = CardActionsHost(CardSelectionListener7(this, flow1))

        binding.recyclerViewUzCards.layoutManager = LinearLayoutManager(requireContext())
        val uzAdapter = CardActionsHost(UzCardSelectionListener(this, flow1))

        binding.recyclerViewHumoCards.adapter = humoAdapter
        binding.recyclerViewUzCards.adapter = uzAdapter

        if (useViewModel) {
            val observer = CardsUpdater(
                humoAdapter = humoAdapter,
                uzAdapter = uzAdapter,
                dialog = this
            )
            // The observation follows this fragment's lifecycle; CardsUpdater is given both
            // adapters and the dialog itself.
            mainViewModel.cardsLiveData.observe(this, observer)
        } else {
            binding.recyclerViewHumoCards.isVisible = false
            binding.recyclerViewUzCards.isVisible = false
            binding.textViewHumoCards.isVisible = false
            binding.textViewUzCards.isVisible = false
        }

    }

}
