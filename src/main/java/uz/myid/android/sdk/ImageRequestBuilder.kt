package uz.myid.android.sdk

/** Glide's request builder, under the name that AppImageView's loadImageWith block receives. */
typealias ImageRequestBuilder<T> = com.bumptech.glide.RequestBuilder<T>
