package uz.myid.android.sdk

/**
 * The signed-in client's profile data, as the profile screen and the main screen are handed it.
 */
class ProfileRepository
