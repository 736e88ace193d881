/*
 * Callback interface that receives a SkiPassType through its single handle method.
 */
package uz.myid.android.sdk

interface SkiPassTypeListener {
    fun handle(skiPassType: SkiPassType)
}
