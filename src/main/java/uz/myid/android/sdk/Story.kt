package uz.myid.android.sdk

/**
 * One story of the onboarding stories, shown with its progress bar.
 */
class Story
