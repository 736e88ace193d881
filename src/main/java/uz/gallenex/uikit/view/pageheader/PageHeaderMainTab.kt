/*
 * Inflates a row from the page_header_main_tab layout, finds six child views by id and wraps them
 * with the root in a Dt3 binding. Its setters forward icons, visibility and click, touch and
 * search callbacks to those views. The init block fails fast with a NullPointerException naming
 * any missing id. It then attaches the At3 and Bt3 text watchers and a Ct3 click handler, which
 * receive this view or the binding, before it reads XML attributes. searchListener starts as a
 * no-op, so callers never need a null check, and setSearchListener replaces it.
 */
package uz.gallenex.uikit.view.pageheader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import uz.gallenex.uikit.view.icon.IconButton
import uz.anormobile.retail.R
import uz.myid.android.sdk.PageHeaderSearchIconsWatcher as At3
import uz.myid.android.sdk.PageHeaderSearchWatcher as Bt3
import uz.myid.android.sdk.PageHeaderClearClick as Ct3
import uz.myid.android.sdk.ClickDebounce as Cw
import uz.myid.android.sdk.PageHeaderMainTabBinding as Dt3
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ViewFinder

public class PageHeaderMainTab(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  internal var searchListener: ((String) -> Unit) = {}
  private val binding: Dt3
  private var searchFieldClickable: Boolean = true
  @SuppressLint("NewApi", "ClickableViewAccessibility")
override fun performClick(): Boolean {
    super.performClick()
    return true
  }

  public companion object {
    private const val NONE = 0
  }

  public fun setLeftButtonIcon(icon: Drawable?) {
    binding.c.setImageDrawable(icon)
  }

  /**
   * Id 0 returns early and keeps the current icon; other ids are resolved through
   * ColorAttrResolver and passed to the Drawable overload.
   */
  public fun setLeftButtonIcon(iconRes: Int) {
    if (iconRes == NONE) return
    val icon = ColorAttrResolver.resolveDrawable(iconRes, context)
    setLeftButtonIcon(icon)
  }


  public fun setLeftButtonVisibility(isVisible: Boolean) {
    binding.c.isVisible = isVisible
  }

  public fun setRightButtonIcon(icon: Drawable?) {
    binding.d.setImageDrawable(icon)
  }

  public fun setRightButtonIcon(iconRes: Int) {
    if (iconRes == NONE) return
    val icon = ColorAttrResolver.resolveDrawable(iconRes, context)
    setRightButtonIcon(icon)
  }


  public fun setRightButtonVisibility(isVisible: Boolean) {
    binding.d.isVisible = isVisible
  }

  public fun setOnSearchClickListener(onClick: () -> Unit) {
    // Each call creates a new listener, but the last-click time is kept on Cw rather than in the
    // listener, so the window survives re-registration.
    binding.b.setOnClickListener(object : View.OnClickListener {
      // Skips a click that comes within 500 ms of the last handled one
      override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - Cw.lastClickTime
        // Example: if the last handled click was at 1000 ms, a click at 1400 gives 400 and is
        // dropped, while one at 1501 gives 501 and runs. A negative gap, where the stored time is
        // ahead of now, also runs and resets the stored time.
        if (0L > elapsed || elapsed >= 501L) {
          Cw.lastClickTime = now
          onClick.invoke()
        }
      }
    })
  }

  public fun setOnTouchListener(onTouch: () -> Unit) {
    binding.b.setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_UP) onTouch()
      // Returning false leaves the event unconsumed, so the view's own touch handling and click
      // listener still run after onTouch on ACTION_UP.
      false
    }
  }

  public fun setLeftButtonClickListener(onClick: () -> Unit) {
    binding.c.setOnClickListener {
      onClick()
    }
  }

  public fun setRightButtonClickListener(onClick: () -> Unit) {
    binding.d.setOnClickListener {
      onClick()
    }
  }

  public fun setSearchListener(block: (String) -> Unit) {
    searchListener = block
  }

  public fun setSearchViewVisibility(isVisible: Boolean) {
    binding.g.isVisible = isVisible
  }

  /**
   * Clears or sets both flags on b together, so when false it takes neither clicks nor focus.
   * Attribute index 0 drives it and defaults to true.
   */
  private fun setSearchFieldClickable(clickable: Boolean) {
    searchFieldClickable = clickable
    binding.b.isClickable = clickable
    binding.b.isFocusable = clickable
  }

  internal fun setSearchIconsVisibility(visible: Boolean) {
    // e and f are set to opposite states, so after each call exactly one of the two is visible.
    binding.e.isVisible = visible
    binding.f.isVisible = !visible
  }

  init {
    val inflater = LayoutInflater.from(context)
    // Inflated with this view as parent but not attached, so the layout root gets params generated
    // for this LinearLayout, then it is added once explicitly.
    val rootView = inflater.inflate(R.layout.page_header_main_tab, this, false)
    addView(rootView)

    // Returning Nothing lets it sit on the right of each elvis below, so a lookup that yields null
    // throws with the id's resource name. A view of the wrong type fails its cast with
    // ClassCastException instead.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val etSearch = ViewFinder.findChildViewById<View>(R.id.et_search, rootView) as AppCompatEditText? ?: missingView(R.id.et_search)
    val ibLeft = ViewFinder.findChildViewById<View>(R.id.ib_left, rootView) as IconButton? ?: missingView(R.id.ib_left)
    val ibRight = ViewFinder.findChildViewById<View>(R.id.ib_right, rootView) as IconButton? ?: missingView(R.id.ib_right)
    val ivClear = ViewFinder.findChildViewById<View>(R.id.iv_clear, rootView) as ImageView? ?: missingView(R.id.iv_clear)
    val ivSearch = ViewFinder.findChildViewById<View>(R.id.iv_search, rootView) as ImageView? ?: missingView(R.id.iv_search)
    val searchView = ViewFinder.findChildViewById<View>(R.id.search_view, rootView) as FrameLayout? ?: missingView(R.id.search_view)
    // The root is cast to LinearLayout, so the layout's top element must be one; the arguments
    // follow the lookup order above.
    binding = Dt3(rootView as LinearLayout, etSearch, ibLeft, ibRight, ivClear, ivSearch, searchView)

    binding.b.addTextChangedListener(At3(this))
    binding.e.setOnClickListener(Ct3(binding))
    // Text watchers are called in the order they were added, so At3 sees each change before Bt3.
    binding.b.addTextChangedListener(Bt3(this))

    context.withStyledAttributes(attrs, R.styleable.PageHeaderMainTab) {
      // An absent drawable gives null, which clears the icon, unlike the id overload, which keeps
      // the icon on 0. Both visibility flags default to visible.
      setLeftButtonIcon(getDrawable(2))
      setLeftButtonVisibility(getBoolean(1, true))
      setRightButtonIcon(getDrawable(4))
      setRightButtonVisibility(getBoolean(3, true))
      setSearchFieldClickable(getBoolean(0, true))
    }
  }
}
