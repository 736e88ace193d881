/*
 * Abstract FontLoader subtype with no members of its own; subclasses provide everything.
 */
package uz.myid.android.sdk

abstract class BaseFlowStep : FontLoader() {

}
