/*
 * Declares a member-less interface that extends DependencyHolder without adding anything to it.
 */
package uz.myid.android.sdk

interface FlowMarker : DependencyHolder
