/*
 * Names the two supported scale modes, CenterCrop and CenterInside.
 */
package uz.myid.android.sdk

enum class ScaleType {
    CenterCrop, CenterInside
}
