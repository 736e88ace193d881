package uz.myid.android.sdk

/** The image request builder that a logo's load configures: Coil's ImageRequest.Builder. */
typealias AuthImageBuilder = coil.request.ImageRequest.Builder
