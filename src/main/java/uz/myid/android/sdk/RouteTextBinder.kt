/*
 * Shows a RouteModel's text in a RouteViewHolder and hides the route container when the text is
 * null or empty.
 */
package uz.myid.android.sdk

import android.view.View

class RouteTextBinder(
    val holder: RouteViewHolder
) : ValueListener {

    var lastText: String? = null

    override fun accept(model: Any) {
        val routeModel = model as RouteModel
        val newText = routeModel.text

        // While lastText is null, every call applies, including repeated null texts.
        if (lastText == null || newText != lastText) {
            lastText = newText

            holder.routeText.text = newText
            holder.containerRoute.visibility =
                if (newText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
