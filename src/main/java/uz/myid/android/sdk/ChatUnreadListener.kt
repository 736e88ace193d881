package uz.myid.android.sdk

/**
 * The home's listener on the support chat's message stream (the chat library's stand-in tells it
 * nothing yet).
 */
class ChatUnreadListener(val fragment: HomeFragment)
