/*
 * Gathers lowercase text hints around a view and tests strings against keyword lists. When
 * CrashGuard.isReported is true for this class, each public method returns null or false without
 * working, and any throwable is reported to CrashGuard and turned into that same result.
 * collectSiblingViews reads text from the other children of the view's parent. collectViewHints
 * reads the view's class name, tag, content description and id entry name. matchesAny checks those
 * strings for key substrings.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

internal object ViewTextCollector {
    @JvmStatic
    fun collectSiblingViews(view: View): ArrayList<String>? {
        if (CrashGuard.isReported(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val texts: ArrayList<String> = ArrayList()
            val container = ViewUtils.findParentViewGroup(view)
            if (container != null) {
                for (child in ViewUtils.getChildViews(container)) {
                    // The view itself is skipped by identity, so only its siblings contribute
                    // text.
                    if (view !== child) {
                        // collectTextViews returns null only when it bails out or fails, so the !!
                        // then throws and the outer catch reports it and returns null.
                        texts.addAll(collectTextViews(child)!!)
                    }
                }
            }
            // When no parent group is found, the result is an empty list, not null.
            return texts
        } catch (t: Throwable) {
            CrashGuard.report(ViewTextCollector::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun collectViewHints(view: View): ArrayList<String>? {
        if (CrashGuard.isReported(ViewTextCollector::class.java)) {
            return null
        }
        try {
            val hints: ArrayList<String> = ArrayList()
            hints.add(ViewUtils.getViewClassName(view))
            val tag = view.tag
            if (tag != null) {
                hints.add(tag.toString())
            }

            val desc = view.contentDescription
            if (desc != null) {
                hints.add(desc.toString())
            }

            // Resource names look like "com.example:id/amount_input", and with exactly one slash
            // the entry "amount_input" is kept. An id absent from resources throws
            // NotFoundException, which only skips this hint.
            try {
                if (view.id != View.NO_ID) {
                    val viewId = view.resources.getResourceName(view.id)
                    val split = viewId.split("/".toRegex()).toTypedArray()
                    if (split.size == 2) {
                        hints.add(split[1])
                    }
                }
            } catch (ignored: Resources.NotFoundException) {
            }

            val std = ArrayList<String>()
            for (hint in hints) {
                // Empty hints and hints over 100 characters are dropped, and exactly 100 is kept
                // here, while collectTextViews requires fewer than 100.
                if (hint.isNotEmpty() && hint.length <= 100) {
                    std.add(hint.lowercase(Locale.getDefault()))
                }
            }
            return std
        } catch (t: Throwable) {
            CrashGuard.report(ViewTextCollector::class.java, t)
            return null
        }
    }

    @JvmStatic
    fun matchesAny(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
        if (CrashGuard.isReported(ViewTextCollector::class.java)) {
            return false
        }
        try {
            // The first indicator containing any key returns true at once, and empty indicators or
            // keys give false.
            for (indicator in indicators) {
                if (CrashGuard.isReported(this)) {
                    continue
                }
                try {
                    for (key in keys) {
                        if (indicator.contains(key)) {
                            return true
                        }
                    }
                } catch (t: Throwable) {
                    CrashGuard.report(this, t)
                }
            }
            return false
        } catch (t: Throwable) {
            CrashGuard.report(ViewTextCollector::class.java, t)
            return false
        }
    }

    private fun collectTextViews(view: View): ArrayList<String>? {
        if (CrashGuard.isReported(this)) {
            return null
        }
        try {
            val texts: ArrayList<String> = ArrayList()
            // Editable fields contribute nothing, and this test must come before the TextView one
            // because EditText extends TextView.
            if (view is EditText) {
                return texts
            }

            if (view is TextView) {
                val text = view.text.toString()
                // Only non-empty text shorter than 100 characters is kept, lowercased with the
                // default locale.
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }

            // Any other view's children from ViewUtils.getChildViews are walked recursively and
            // their texts merged in order.
            for (child in ViewUtils.getChildViews(view)) {
                texts.addAll(collectTextViews(child)!!)
            }
            return texts
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
            return null
        }
    }
}
