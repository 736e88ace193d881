/*
 * An invisible ViewGroup for indicator dots that measures to zero size and places no children. It
 * starts with one dot, attached as a child and recorded in both the pool and the active dot list.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.ViewGroup

import java.util.ArrayList

import uz.anormobile.retail.R

internal class IndicatorContainer(context: Context) : ViewGroup(context) {

    private val caps = 5
    val pool = ArrayList<IndicatorDot>()
    private val dots = ArrayList<IndicatorDot>()
    private val lm = LinkedMapHolder()
    private var capIdx = 0

    init {
        // Turning off clipping lets the dots draw outside the container's zero-size bounds.
        clipChildren = false
        val dot = IndicatorDot(context)
        addView(dot)
        pool.add(dot)
        dots.add(dot)
        // The count of dots created so far is 1 after init.
        capIdx++
        setTag(R.id.hide_in_inspector_tag, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
}
