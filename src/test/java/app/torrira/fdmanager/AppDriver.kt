package app.torrira.fdmanager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.torrira.fdmanager.activity.InitActivity
import app.torrira.fdmanager.database.AppDatabase
import app.torrira.fdmanager.helper.DatabaseHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app as a user does: from the launcher, following the intents each screen starts. */
object AppDriver {
    /** Runs the main looper until the background work (Room, RxJava, coroutines) has settled. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(30) {
            looper.idle()
            Thread.sleep(40)
        }
        looper.idle()
    }

    /** Lets the main looper's delayed posts (a screen's postDelayed set-up) run, then settles. */
    fun later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }

    /** Taps the [nth] clickable Compose node after the text [label], e.g. a landing row's + (0) or chevron (1). */
    fun tap(activity: Activity, label: String, nth: Int) {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        fun find(view: View) {
            if (view is ComposeView && view.childCount > 0) {
                walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            } else if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        require(at >= 0) { "no text $label" }
        nodes.drop(at).filter { SemanticsActions.OnClick in it.config }[nth].config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Closes the app's database singleton, which outlives each test's application. */
    fun reset() {
        val field = DatabaseHelper::class.java.getDeclaredField("db")
        field.isAccessible = true
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        return activity
    }

    /** Starts the activity that [from] last asked for, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        return start(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    fun launch(): Activity = follow(start(InitActivity::class.java))

    /** Every text the screen shows, from its views and its Compose content. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
            if (view is ComposeView && view.childCount > 0) {
                walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            } else if (view is ViewGroup) {
                for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(activity.window.decorView)
        return out
    }
}
