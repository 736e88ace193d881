package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import uz.gallenex.feature.monitoring.history.list.ui.view.MonthlyTotal

/** The views of the history tab's layout, monitoring_history_list_fragment, that its binders use. */
class Host(
    val root: CoordinatorLayout,
    val expenseMonthlyTotal: MonthlyTotal,
    val filterChipRecyclerView: RecyclerView,
    val filterIconButton: FrameLayout,
    val filterIndicator: View,
    val incomeMonthlyTotal: MonthlyTotal,
    val pageHeaderViewGroup: ViewGroup,
    val paginationRecyclerView: RecyclerView,
    val shimmerMonthlyTotal: ShimmerFrameLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
)
