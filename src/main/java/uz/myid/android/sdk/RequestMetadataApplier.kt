/*
 * Feeds request.applySpec the primary and secondary values of mediaItem's currentSpec.
 */
package uz.myid.android.sdk

fun applyMetadata(mediaItem: PaintingStyle, request: BorderState) {
    request.applySpec(mediaItem.currentSpec().primary(), mediaItem.currentSpec().secondary)
}
