/*
 * Pairs a download button's title with the url it carries.
 */
package uz.gallenex.feature.microloan.confirm.application.data.model

data class DownloadButtonModel(
    val title: String,
    val url: String,
)
