/*
 * Shows a bottom sheet that offers to add or order a card, forwards the chosen option to a
 * listener, then closes. onCreate applies the sheet style. onCreateView inflates and checks the
 * layout and stores the binding. onViewCreated then wires the two buttons, so the binding is
 * always set before the click handlers read it.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R
import uz.myid.android.sdk.BottomsheetCardNotExistBinding
import uz.myid.android.sdk.ViewFinder

/**
 * The passed fragment is kept only as a CardNotExistListener, so AnorGoFragment must implement
 * that interface. It is a constructor argument, so a sheet the framework recreates after process
 * death or a configuration change has none, and closes.
 */
internal class CardNotExistBottomSheet(listener: AnorGoFragment) : BottomSheetDialogFragment() {
	/**
	 * Typed as the interface, so the sheet can reach only the two callbacks.
	 */
	val listener: CardNotExistListener

	/**
	 * Lets the framework create the sheet without arguments; the listener is then a newly built
	 * AnorGoFragment, not the one that showed the sheet.
	 */
	constructor() : this(AnorGoFragment())

	/**
	 * Assigned only in onCreateView; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: BottomsheetCardNotExistBinding

	init {
		this.listener = listener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle has to run before the dialog is created, which is why it is called here and not
		// in onCreateView.
		setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme)
		if (savedInstanceState != null) dismiss()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		var id: Int
		// attachToRoot is false because the framework adds the returned view to the dialog itself.
		val view = inflater.inflate(R.layout.bottomsheet_card_not_exist, container, false)
		id = R.id.btn_add_card
		val btnAddCard: TextView? = ViewFinder.find(R.id.btn_add_card, view)
		if (btnAddCard != null) {
			id = R.id.btn_order_card
			val btnOrderCard: TextView? = ViewFinder.find(R.id.btn_order_card, view)
			if (btnOrderCard != null) {
				id = R.id.img_handler
				val imgHandler: AppCompatImageView? = ViewFinder.find(R.id.img_handler, view)
				if (imgHandler != null) {
					id = R.id.tv_title
					val tvTitle: AppCompatTextView? = ViewFinder.find(R.id.tv_title, view)
					if (tvTitle != null) {
						id = R.id.tv_title_home
						val tvTitleHome: AppCompatTextView? = ViewFinder.find(R.id.tv_title_home, view)
						if (tvTitleHome != null) {
							// img_handler, tv_title and tv_title_home are only checked for
							// presence; the binding keeps just the root and the two buttons.
							binding = BottomsheetCardNotExistBinding(
								view as FrameLayout,
								btnAddCard,
								btnOrderCard
							)
							return view
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(resourceName))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The callback runs before dismiss, so the listener acts while the sheet is still showing.
		binding.btnAddCard.setOnClickListener {
			listener.onAddCardClicked()
			dismiss()
		}
		binding.btnOrderCard.setOnClickListener {
			listener.onOrderCardClicked()
			dismiss()
		}
	}

	interface CardNotExistListener {
		fun onAddCardClicked()
		fun onOrderCardClicked()
	}
}
