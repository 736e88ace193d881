package uz.myid.android.sdk

/** Answer of the photo check; its fields come with the identification screens that read it. */
class FaceResponse
