/*
 * Declares SdkDefaultSpec as a public subclass of vU1.a with no added members.
 */
package uz.myid.android.sdk

public class SdkDefaultSpec : vU1.a()
