/*
 * Fixes ActionRelay's type arguments to ContactInputAction, ContactInputState and
 * NavigationEvent10.
 */
package uz.myid.android.sdk

interface ContactInputStore : ActionRelay<ContactInputAction, ContactInputState, NavigationEvent10>
