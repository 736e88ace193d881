/*
 * Rebuilds a link preview inside the container's frame whenever a model arrives with a new
 * non-null URL. The last URL seen is remembered, so repeats of the same link leave the UI
 * untouched.
 */
package uz.myid.android.sdk

import android.view.ViewGroup

class LinkPreviewBinder(
    val container: LinkPreviewContainer
) : ValueListener<LinkPreviewModel> {
    /**
     * Overwritten on every accept2 call, even when url is null; after a null, the next non-null
     * url rebuilds the preview even if it matches an earlier one.
     */
    var lastLink: String? = null

    override fun accept2(value: LinkPreviewModel) {
        val model = value
        val previousLink = lastLink
        lastLink = model.url

        // Link o'zgarmasa — UI'ga teginmaymiz
        if (previousLink == null || model.url != previousLink) {
            // Link bo‘lsa va farq qilsa, preview view yaratamiz
            model.url?.let { link ->
                container.linkPreview = if (container.style.isNullOrEmpty()) {
                    // A null or empty style uses the constructor without a style; in the other
                    // branch style is non-empty, so the !! there can't throw.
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
                // Old children are dropped without requesting layout; the addView right after does
                // request it.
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
