/*
 * Turns a document button block into a DownloadButtonModel.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.confirm.application.data.model.DownloadButtonModel

internal class DownloadButtonMapper(
    private val input: InfoBlock.DocumentButtonBlock
) : Mapper() {

    override fun map(): Any? {

        // A missing url or a missing title yields null instead of a model, so callers must handle
        // null.
        val url = input.url ?: return null
        val title = input.title ?: return null

        return DownloadButtonModel(
            title = title,
            url = url
        )
    }
}
