package uz.myid.android.sdk

import android.view.ViewGroup

class LinkPreviewBinder(
    val container: LinkPreviewContainer
) : ValueListener {
    var lastLink: String? = null

    /**
     * Rebuilds the preview only when the link changes or on the first value; lastLink is updated
     * even when the new link is null.
     */
    override fun accept2(value: Any) {
        val model = value as LinkPreviewModel
        val previousLink = lastLink
        lastLink = model.a

        // Link o'zgarmasa — UI'ga teginmaymiz
        if (previousLink == null || model.a != previousLink) {
            // Link bo‘lsa va farq qilsa, preview view yaratamiz
            model.a?.let { link ->
                container.linkPreview = if (container.style.isNullOrEmpty()) {
                    // With no style set, the view is created without a style argument.
                    LinkPreviewView(container.frame.context, link, container.callback)
                } else {
                    LinkPreviewView(
                        container.frame.context,
                        link,
                        container.callback,
                        container.style!!
                    )
                }
                container.linkPreview?.setListener(LinkPreviewListener())
                // Old previews are cleared before the new one is added, so the frame holds at most
                // one preview.
                container.frame.removeAllViewsInLayout() // avvalgilari tushsin
                container.frame.addView(
                    container.linkPreview,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
