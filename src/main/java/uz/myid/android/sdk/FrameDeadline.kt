package uz.myid.android.sdk

/**
 * The deadline of the current frame, which an access check is made against.
 */
interface FrameDeadline
