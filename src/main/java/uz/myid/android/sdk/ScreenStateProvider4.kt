/*
 * Declares a single getter that supplies a Coil ImageLoader.
 */
package uz.myid.android.sdk

import coil.ImageLoader

interface ScreenStateProvider4 {
    fun getState(): ImageLoader
}
