/*
 * Names the ActionRelay over payments intents, group-details state and navigation effects.
 */
package uz.myid.android.sdk

interface CardStore :
    ActionRelay<PaymentsIntent, MyHomeGroupDetailsState, NavigationEffect>
