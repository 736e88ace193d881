/*
 * Binds a state store to product actions, effect state and product events.
 */
package uz.myid.android.sdk

interface ProductEffectSource : StateStore<ProductAction, ProductEffectState, ProductEvent>
