/*
 * Marker interface; Default is its shared singleton instance.
 */
package uz.myid.android.sdk

interface Holder {
    object Default : Holder
}
