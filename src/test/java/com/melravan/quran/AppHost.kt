/*
 * Starts the stub server and the app as AppRun.start does, then prints each visible view as class,
 * id name, quoted text and frame, indented by depth, and saves the laid-out window as a PNG drawn
 * with native graphics.
 */
package com.melravan.quran

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melravan.quran.stubs.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host (not a *Test: run it with `mvn -q test -Dtest=AppHost`): the
 * launcher, then the Quran page; prints the views on screen and writes target/app-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun launch() {
        StubServer.start()
        val main = AppRun.start()
        val root = main.window.decorView
        dump(root, 0)
        // createBitmap throws on a zero width or height, so this needs a laid-out window, which
        // the visible() calls in AppRun provide.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/app-screen.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("APPHOST screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        // An id with no resource entry makes the lookup throw; runCatching turns that into no
        // name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("APPHOST " + "  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
            " [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
