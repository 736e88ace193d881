/*
 * Specializes ActionRelay for PaymentIntent, NavigationState6 and BlockNavigationEvent without
 * adding members.
 */
package uz.myid.android.sdk

public interface NavigationEventListener : ActionRelay<PaymentIntent, NavigationState6, BlockNavigationEvent>
