package uz.myid.android.sdk

/** The screen that the video identification's face overlay belongs to. */
interface VideoStateListener
