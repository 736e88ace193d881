// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), which no
// registry here serves: the object that the Firebase extensions (dynamicLinks) hang on.
package com.google.firebase.ktx

object Firebase
