/*
 * A full-width LinearLayout with horizontal padding that inflates two payment group item views
 * side by side when it is constructed. bindItems chooses the layout from the list it gets. A
 * single empty CreateEmpty item stretches the left view across the row and hides the right one.
 * Otherwise both views split the width by weight, and the right view appears only when a second
 * item exists. Each bound view gets its item and a debounced click listener carrying that item.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem
import uz.anormobile.retail.R

class PaymentHomeBlock(
    context: Context
) : LinearLayout(context, null) {

    val binding: MainBlockMyHomeBinding = MainBlockMyHomeBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Initialize layout params
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Set up padding
        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        // Padding is horizontal only, so the row adds no vertical space of its own.
        setPadding(padding, 0, padding, 0)

        setLayoutParams(layoutParams)

        // Configure weight sum
        weightSum = 2f
    }

    /**
     * Sets up UI for multiple items
     */
    private fun setupUIForMultipleItems(binding: MainBlockMyHomeBinding) {
        // Configure left item
        binding.mainBlockMyHomeLeftItem.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f).apply {
            // The right margin on the left item is the gap between the two half-width items.
            setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.ui_8dp), 0)
        }

        // Configure right item
        binding.mainBlockMyHomeRightItem.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
    }

    /**
     * Sets up UI for a single item
     */
    private fun setupUIForSingleItem(binding: MainBlockMyHomeBinding) {
        binding.mainBlockMyHomeLeftItem.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Binds items to the view
     */
    fun bindItems(list: List<PaymentGroupItem>, onHomeItemClick: HomeItemClickAction) {
        // The list must not be empty, because list.first() below throws on an empty list.
        val singleItem = list.singleOrNull()

        // Example: a list holding only CreateEmpty with listIsEmpty true gives true. A lone
        // CreateEmpty with listIsEmpty false, or any list of two items, gives false.
        val isSingleEmpty = list.size == 1 &&
                singleItem is PaymentGroupItem.CreateEmpty &&
                singleItem.listIsEmpty

        if (isSingleEmpty) {
            // Single empty item
            setupUIForSingleItem(binding)
            binding.mainBlockMyHomeRightItem.visibility = View.GONE
        } else {
            // Multiple items
            setupUIForMultipleItems(binding)
            // A single non-empty item keeps weight 1 of weightSum 2, so it fills half the row
            // while the right view is gone.
            binding.mainBlockMyHomeRightItem.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        }

        // Handle first item (left side)
        val firstItem = list.first()
        // In the empty case the left view shows a fresh CreateEmpty(true), while the click
        // listener still receives the original first item.
        binding.mainBlockMyHomeLeftItem.paymentGroupType =
            if (isSingleEmpty) PaymentGroupItem.CreateEmpty(true) else firstItem
        binding.mainBlockMyHomeLeftItem.visibility = View.VISIBLE
        binding.mainBlockMyHomeLeftItem.setOnClickListener(DebouncedClickListener11(onHomeItemClick, firstItem))

        // Handle second item (right side)
        if (list.size > 1) {
            // With exactly two items list.last() is list[1], so both branches pick the second
            // element, and elements past index 1 are never bound.
            val secondItem = if (list.size > 2) list[1] else list.last()
            binding.mainBlockMyHomeRightItem.paymentGroupType = secondItem
            binding.mainBlockMyHomeRightItem.setOnClickListener(DebouncedClickListener13(onHomeItemClick, secondItem))
        }
    }
}
