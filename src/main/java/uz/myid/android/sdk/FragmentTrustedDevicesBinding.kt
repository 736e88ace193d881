/*
 * Binds the trusted devices layout and drives its views from two observable flags through one
 * shared callback. Views are looked up when the binding is built; isLoading and isRefreshing each
 * register that callback on the flag they are given. Any assignment, or any change to either flag,
 * runs refreshViews, which recomputes all three dependent views from both flags.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of fragment_trusted_devices. Its variables work as data binding would: the loader shows
 * (and the list hides) while isLoading is set, and the pull-to-refresh spinner follows isRefreshing.
 */
class FragmentTrustedDevicesBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Property initializers run in declaration order, so these views exist before refresh or
     * either setter can call refreshViews; a missing id makes !! throw NullPointerException while
     * the binding is built.
     */
    val btnBack: TextView = rootView.findViewById(R.id.btnBack)!!
    val swipeRefresh: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh)!!
    val recyclerDevices: RecyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerDevices)!!.also {
        // The list gets a vertical LinearLayoutManager here, since a RecyclerView lays out no
        // items without a layout manager.
        it.layoutManager = LinearLayoutManager(rootView.context)
    }
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)!!
    val btnDeleteAll: Button = rootView.findViewById(R.id.btnDeleteAll)!!

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = refreshViews()
    }

    var isLoading: ObservableBoolean? = null
        set(value) {
            // The callback leaves the previous flag first, so a replaced flag no longer redraws
            // this binding.
            field?.removeOnPropertyChangedCallback(refresh)
            field = value
            value?.addOnPropertyChangedCallback(refresh)
            refreshViews()
        }

    var isRefreshing: ObservableBoolean? = null
        set(value) {
            field?.removeOnPropertyChangedCallback(refresh)
            field = value
            value?.addOnPropertyChangedCallback(refresh)
            refreshViews()
        }

    private fun refreshViews() {
        // A null flag counts as false: with isLoading unset, the list shows and the loader is
        // GONE; assigning a flag that holds true swaps them.
        val loading = isLoading?.get() == true
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        swipeRefresh.visibility = if (loading) View.GONE else View.VISIBLE
        swipeRefresh.isRefreshing = isRefreshing?.get() == true
    }

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTrustedDevicesBinding {
            val root = inflater.inflate(R.layout.fragment_trusted_devices, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentTrustedDevicesBinding = FragmentTrustedDevicesBinding(view as LinearLayout)
    }
}
