/*
 * Builds its layout in code: a title, an empty-state text and a list. The list follows the
 * activity's card list and shows only the blocked cards. A tap asks for confirmation through
 * ConfirmDialog, and confirming calls setCardHidden with false for that card's token.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

/**
 * The client's blocked cards, opened from the cards list's empty state. A tapped card is unblocked
 * after the client confirms, the way the cards tab blocks one (MainViewModel.setCardHidden).
 */
class CardUnblockFragment : Fragment() {

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16 dp in pixels; at density 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val title = TextView(requireContext()).apply {
            setText(R.string.cards_unblock_title)
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        }
        val list = ListView(requireContext()).apply { id = View.generateViewId() }
        val empty = TextView(requireContext()).apply {
            setText(R.string.cards_unblock_empty)
            setPadding(padding, padding, padding, padding)
        }
        // While the adapter is empty, the ListView shows this text in place of itself.
        list.emptyView = empty
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The opaque background and the clickable root keep taps from reaching views beneath
            // the fragment.
            setBackgroundColor(0xFFFFFFFF.toInt())
            isClickable = true
            addView(title)
            // Order matters: onViewCreated takes the list as child 2, so adding a view before it
            // breaks that lookup.
            addView(empty)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = (view as ViewGroup).getChildAt(2) as ListView
        // Each emission rebuilds the adapter and the click listener. The listener captures that
        // emission's blocked list, so a tapped position indexes the list the rows were built from;
        // a null card list counts as empty.
        mainViewModel.cardsLiveData.observe(viewLifecycleOwner) { cards ->
            val blocked: List<Card> = cards.orEmpty().filter { it.isBlocked }
            list.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                blocked.map { "${it.name.orEmpty()} ${it.maskedPan}" }
            )
            list.setOnItemClickListener { _, _, position, _ ->
                val card = blocked[position]
                ConfirmDialog(getString(R.string.confirmToUnblockCard), card.maskedPan, object : ConfirmDialog.Listener {
                    // After confirming, the rows change only when cardsLiveData emits again.
                    override fun onConfirm() = mainViewModel.setCardHidden(card.token, false)
                    override fun onCancel() = Unit
                }).show(childFragmentManager, "unblock_card")
            }
        }
    }
}
