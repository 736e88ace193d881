package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import uz.gallenex.uikit.view.icon.IconButton
import uz.gallenex.uikit.view.pageheader.PageHeaderMainTab

// Written for the main tab's page header (PageHeaderMainTab): its binding and its search field's
// listeners, under the short names that it calls their members by.

/** Binding of page_header_main_tab: a root, b search field, c left button, d right button, e clear icon, f search icon, g search box. */
class PageHeaderMainTabBinding(
    val a: LinearLayout,
    val b: AppCompatEditText,
    val c: IconButton,
    val d: IconButton,
    val e: ImageView,
    val f: ImageView,
    val g: FrameLayout,
)

/** The clear icon shows while the search field holds text, the search icon while it is empty. */
class PageHeaderSearchIconsWatcher(private val header: PageHeaderMainTab) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        header.setSearchIconsVisibility(!s.isNullOrEmpty())
    }
}

/** Hands each text of the search field to the header's search listener. */
class PageHeaderSearchWatcher(private val header: PageHeaderMainTab) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        header.searchListener(s?.toString().orEmpty())
    }
}

/** The clear icon empties the search field. */
class PageHeaderClearClick(private val binding: PageHeaderMainTabBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.b.text?.clear()
    }
}
