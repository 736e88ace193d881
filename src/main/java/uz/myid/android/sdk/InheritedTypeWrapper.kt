/*
 * Type descriptor that wraps another descriptor and exposes it as inheritedType.
 */
package uz.myid.android.sdk

class InheritedTypeWrapper(val inheritedType: TypeDescriptor) : TypeDescriptor()
