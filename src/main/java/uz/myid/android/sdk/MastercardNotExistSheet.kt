/*
 * Bottom sheet with add-card and order-card buttons whose clicks go to the listener. onCreateView
 * inflates the layout by hand and checks six child views before building a binding from the root
 * and the two buttons. onViewCreated then wires the buttons through that binding, so it relies on
 * onCreateView having returned normally.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

/**
 * The listener comes in through the constructor, so a sheet the framework recreates from saved
 * state has none, and closes.
 */
class MastercardNotExistSheet(private val listener: Listener) : BottomSheetDialogFragment() {

    /**
     * The framework recreates fragments through a no-argument constructor, and this one supplies a
     * listener that does nothing. A restored sheet therefore has inert buttons until onCreate
     * dismisses it.
     */
    constructor() : this(object : Listener {
        override fun onAddCardClick() {}
        override fun onOrderCardClick() {}
    })

    interface Listener {
        fun onAddCardClick()
        fun onOrderCardClick()
    }

    private lateinit var binding: BottomsheetMastercardNotExistBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
        // A non-null savedInstanceState means this is a recreated instance holding the do-nothing
        // listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.bottomsheet_mastercard_not_exist,
            container,
            false
        )
        // The root is cast before any child lookups, so a non-FrameLayout root throws
        // ClassCastException before any missing-view check.
        val root = view as FrameLayout
        // missingId moves through btn_add_card, btn_order_card, img_handler, img_master_cards,
        // tv_title, tv_title_home. For example, if tv_title is absent, the exception names
        // tv_title.
        var missingId = R.id.btn_add_card
        val btnAddCard = ViewFinder.findChildViewById(R.id.btn_add_card, view) as AppCompatButton?
        if (btnAddCard != null) {
            missingId = R.id.btn_order_card
            val btnOrderCard = ViewFinder.findChildViewById(R.id.btn_order_card, view) as AppCompatButton?
            if (btnOrderCard != null) {
                missingId = R.id.img_handler
                if ((ViewFinder.findChildViewById(R.id.img_handler, view) as AppCompatImageView?) != null) {
                    missingId = R.id.img_master_cards
                    if ((ViewFinder.findChildViewById(R.id.img_master_cards, view) as AppCompatImageView?) != null) {
                        missingId = R.id.tv_title
                        if ((ViewFinder.findChildViewById(R.id.tv_title, view) as AppCompatTextView?) != null) {
                            missingId = R.id.tv_title_home
                            if ((ViewFinder.findChildViewById(R.id.tv_title_home, view) as AppCompatTextView?) != null) {
                                // The lateinit binding is assigned only here, after all six views
                                // are found.
                                binding = BottomsheetMastercardNotExistBinding(root, btnAddCard, btnOrderCard)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddCard.setOnClickListener { listener.onAddCardClick() }
        binding.btnOrderCard.setOnClickListener { listener.onOrderCardClick() }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
