/*
 * Empty singleton object with no members or state.
 */
package uz.myid.android.sdk

object SingletonHolder2 {

}
