/*
 * Renders caption and value rows into a cheque fragment's container whenever a PreviewState
 * arrives. The last list is kept, so a repeated identical state does nothing, while a changed list
 * clears the container and inflates fresh rows.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Preview
import uz.anormobile.retail.R

class PreviewListRenderer(
    private val fragment: ChequeFragment,
) : ModelObserver<PreviewState> {
    /**
     * Null until the first render, which forces the rows to be built the first time.
     */
    private var previews: MutableList<Preview>? = null

    override fun render(model: PreviewState) {
        val previews: MutableList<Preview> = model.previews.toMutableList()
        val oldPreviews = this.previews
        this.previews = previews
        // Rebuild the rows only when the list actually changed
        if (oldPreviews == null || previews != oldPreviews) {
            Logger.composite.logInfo("Preview: $previews")
            // The container is cleared first so old rows are never left alongside the new ones.
            fragment.binding.previewContainer.removeAllViews()
            previews.forEachIndexed { index, preview ->
                val itemBinding = PreviewItemBinding.inflate(
                    fragment.layoutInflater, fragment.binding.previewContainer
                )
                val context = fragment.requireContext()
                // Rows alternate in color: indexes 0, 2 and 4 get light beige, while 1 and 3 get
                // dark beige.
                itemBinding.rowLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (index % 2 == 0) R.color.light_beige else R.color.dark_beige
                    )
                )
                itemBinding.tvCaption.text = preview.caption
                itemBinding.tvValue.text = preview.value
                fragment.binding.previewContainer.addView(itemBinding.root)
            }
        }
    }
}
