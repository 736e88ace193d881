package uz.myid.android.sdk

/** PdfViewerDialog's open-in-browser listener is ClickHandler5 (its (url, token, dialog) constructor, kind 6). */
typealias PdfLinkClickListener = ClickHandler5
