package uz.gallenex.retail.utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The app's view pager, as the screens that page with it hold it. */
open class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs)
