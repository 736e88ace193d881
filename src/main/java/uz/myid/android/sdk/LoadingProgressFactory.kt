/*
 * Builds a new indeterminate ProgressBar for a LoadingView on each invoke, sized through
 * DimensionUtils and drawn with the SDK's progress shape.
 */
package uz.myid.android.sdk

import android.widget.ProgressBar
import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.LoadingView

internal class LoadingProgressFactory(
    private val view: LoadingView
) : () -> ProgressBar {
    override fun invoke(): ProgressBar {
        val progressBar = ProgressBar(view.context)

        progressBar.layoutParams = DimensionUtils.createLayoutParams(
            progressBar.context,
            width = 72,
            height = 72,
        )
        // The bar must be indeterminate for indeterminateDrawable to be shown, since no progress
        // value is ever set.
        progressBar.isIndeterminate = true
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(
            progressBar.context,
            R.drawable.myid_shape_progress,
        )
        return progressBar
    }
}
