/*
 * Resolves the package's launcher activity, runs it through Robolectric's lifecycle, then walks
 * its window and prints each visible non-blank text, from classic views and from Compose semantics
 * trees alike.
 */
package uz.gallenex.retail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (`mvn -q test -Dtest=StartProgram`): starts the program as the
 * launcher would and prints the texts that its first screen shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<AnorApplication>()
        // When the package manager has no launch intent, an explicit MAIN and LAUNCHER intent for
        // the package is tried instead.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity gives null when no activity matches, which ends the run with this
        // message.
        val info = app.packageManager.resolveActivity(launch, 0)
            ?: error("no launcher activity in the manifest")
        // Loading by name fails when the activity is declared in the manifest but not compiled,
        // and asSubclass throws ClassCastException if the class is not an Activity.
        val activityClass = runCatching { Class.forName(info.activityInfo.name) }
            .getOrElse { error("launcher activity ${info.activityInfo.name} is not in the build yet") }
            .asSubclass(android.app.Activity::class.java)
        // setup takes the activity through create, start, post-create, resume and visible, with
        // the launch intent as its intent.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Runs the tasks posted to the main looper during startup, so the printed screen includes
        // whatever they set up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(node: SemanticsNode) {
        // Text holds a list of strings per node, while EditableText holds a single one; blank
        // entries are skipped.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) println(it) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) println(it) }
        node.children.forEach(::printTexts)
    }

    private fun printTexts(view: View) {
        // A hidden or gone view returns before its children are visited, so nothing beneath it is
        // printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        // A Compose screen's texts stand in its semantics tree.
        if (view is ViewRootForTest) printTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
