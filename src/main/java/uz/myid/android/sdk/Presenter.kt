/*
 * Declares Presenter as a ScreenContract under another name, with no added members.
 */
package uz.myid.android.sdk

public interface Presenter: ScreenContract
