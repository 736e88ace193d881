/*
 * A component contract, extending BaseComponent, through which a screen gets its six dependencies,
 * including a Retrofit instance and resources.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

interface ScreenDependencies5 : BaseComponent {
    fun preferences(): ScreenCommandHandler
    fun storage(): Retrofit
    fun userRepository(): ResultHandler4
    fun sessionStore(): ThemeHolder
    fun dispatcher(): ContentSlot
    fun resources(): ResourceProvider
}
