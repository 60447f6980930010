/*
 * Launches the app under Robolectric's native graphics, prints every text of the landing screen
 * and draws its decor view into a PNG under target. Native mode makes draw produce real pixels.
 * createBitmap throws if the decor view was laid out with a zero width or height.
 */
package app.torrira.fdmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: launches the app, prints the landing screen and saves its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun start() {
        val screen = AppDriver.launch()
        println("== ${screen.javaClass.simpleName} ==")
        AppDriver.texts(screen).forEach(::println)
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/landing.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
