/*
 * Sets the header's right button icon only when pushResId differs from the last one seen, so
 * repeated models with the same icon do not touch the header. A model that is not a
 * PageHeaderState throws on the cast.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.pageheader.PageHeaderMainTab

class RightButtonIconBinder(
    private val header: PageHeaderMainTab,
) : ValueListener<Any> {

    private var lastIcon: Int? = null

    override fun accept2(model: Any) {
        val icon = (model as PageHeaderState).pushResId
        val changed = lastIcon
        lastIcon = icon
        if (changed == null || icon != changed) {
            header.setRightButtonIcon(icon)
        }
    }
}
