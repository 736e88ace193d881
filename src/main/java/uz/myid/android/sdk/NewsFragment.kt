/*
 * Shows news from the view model as horizontal cards, one card at a time. An indicator row follows
 * the card that settles, and a loading status view follows the adapter's load states.
 * onViewCreated binds the view, wires navigation clicks, and sets up snapping and scroll tracking
 * before it starts observing data. The fragment registers itself as an item touch listener on the
 * list and removes itself in onDestroyView.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.news.NewsViewModel
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.anormobile.retail.R

class NewsFragment : BaseFragment(R.layout.news), RecyclerView.OnItemTouchListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: NewsBinding

    private val viewModel by viewModels<NewsViewModel>()

    private val adapter = NotificationAdapter()

    override fun onViewCreated(view: View) {
        binding = NewsBinding.bind(view)
        binding.rvContactUs.setOnClickListener { callManager(NewsFragmentDirections.actionNotifyToContactUs()) }
        binding.rvAppInfo.setOnClickListener { callManager(NewsFragmentDirections.actionNotifyToAboutApp()) }

        adapter.setItemClickListener {
            callManager(
                NewsFragmentDirections.actionNotifyToNewsDetails(
                    id = it.id,
                )
            )
        }

        binding.recyclerViewBigNotifications.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewBigNotifications.adapter = adapter

        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing listener is cleared first.
        binding.recyclerViewBigNotifications.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.recyclerViewBigNotifications)

        // State shared with the scroll listener below. Any non-idle state arms isAllowPaginate,
        // and partiallyView holds the last card the indicators were set for; it stays null until
        // the first settle.
        var isAllowPaginate = false
        var partiallyView: View? = null
        binding.recyclerViewBigNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    isAllowPaginate = true
                    return
                }
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val currentView = layoutManager.findViewByPosition(position)
                // If no card is fully visible, the position is NO_POSITION and findViewByPosition
                // gives null, so nothing changes. Settling back on the same card is ignored too.
                // Example: a swipe from card 0 to card 1 arms the flag, idle finds position 1, and
                // indicator child 1 becomes selected while all the others are cleared.
                if (!isAllowPaginate || currentView == null || currentView == partiallyView) return
                isAllowPaginate = false
                partiallyView = currentView
                // highlight the indicator of the card that came to rest
                val indicators = binding.linearIndicatorNotifications
                for (index in 0 until indicators.childCount) {
                    indicators.getChildAt(index).isSelected = index == position
                }
            }
        })

        renderLoadingState(LoadingStatus.ViewState.Loading(null))
        viewModel.news.observe(viewLifecycleOwner) { news ->
            adapter.submitData(viewLifecycleOwner.lifecycle, news)
        }
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectLoadState(adapter.loadStateFlow) { renderLoadingState(it) } }

        binding.recyclerViewBigNotifications.addOnItemTouchListener(this)
    }

    private fun renderLoadingState(state: LoadingStatus.ViewState) {
        binding.loadingStatus.setState(state)
    }

    /**
     * Stops ancestors from intercepting the gesture. Returning false keeps the event with the
     * RecyclerView, so onTouchEvent below is not called.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerViewBigNotifications.removeOnItemTouchListener(this)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
