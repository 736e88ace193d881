package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import uz.anormobile.retail.R

/**
 * Holds the main screen's tab views, laid out in [container], and the one shown as selected; a
 * click on a tab is handed to [listener] with the tab's position.
 */
class TabHelper(
    val context: Context,
    val container: LinearLayout,
    private val listener: BottomTabBar.OnTabSelectedListener,
) : BottomTabBar {

    val tabsLayout: LinearLayout
        get() = container

    var selectedTab: TabSelection? = null

    var tabCount = 0

    /**
     * The position is the one kept in the title's tag when the tab was added.
     */
    fun selectTab(holder: TabViewHolder) {
        listener.onTabSelected(holder.title.tag as Int)
    }

    class TabViewHolder(val context: Context, view: View) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.tabIcon)
        val title: TextView = ViewCompat.requireViewById(view, R.id.tabTitle)
    }

    /**
     * One tab drawn as selected or not: its title takes the selected colour and its icon shows in
     * full, else the title is grey and the icon faded.
     */
    class TabSelection(val context: Context, view: View) {
        private val holder = TabViewHolder(context, view)

        fun select() = show(R.color.mainTabSelected, 1f)

        fun deselect() = show(R.color.mainTabText, 0.5f)

        private fun show(colorRes: Int, iconAlpha: Float) {
            holder.title.setTextColor(ContextCompat.getColor(context, colorRes))
            holder.icon.alpha = iconAlpha
        }
    }
}

/**
 * Shrinks [view] a little and brings it back, over [duration] milliseconds in all.
 */
fun animateTabClick(duration: Long, view: View) {
    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(duration / 2).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start()
    }.start()
}
