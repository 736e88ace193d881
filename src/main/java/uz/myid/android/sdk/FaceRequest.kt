package uz.myid.android.sdk

/** Body of the photo check; its fields come with the identification screens that build it. */
class FaceRequest
