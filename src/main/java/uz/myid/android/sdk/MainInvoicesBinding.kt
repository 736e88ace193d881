/*
 * Groups the invoices screen's empty-list area, progress bar, list and retry button under a
 * LinearLayoutCompat root. Nothing here looks views up: the caller passes each one in already
 * found.
 */
package uz.myid.android.sdk

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of main_invoices (InvoicesFragment builds it from its lookups).
 */
class MainInvoicesBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val emptyListContent: FrameLayout,
    @JvmField val prograssBar: ProgressBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val retryButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
