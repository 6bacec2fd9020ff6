/*
 * Robolectric's native graphics mode lets the test really draw the window. After waiting for the
 * testimonials text and the header image drawable, the test walks the shown views depth first. It
 * then draws the decor view into a bitmap of its laid-out size.
 */
package com.pelvaza.grillaccessories

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (mvn -B test -Dtest=AppStart): opens the launcher against the shop server
 * replacement, prints what the home screen shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : ShopTestBase() {
    @Test
    fun start() {
        val activity = launchHome()
        waitUntil("the home screen's texts and header image") {
            activity.text(R.id.tvTestimonials).isNotEmpty() && activity.findViewById<ImageView>(R.id.ivBgHome).drawable != null
        }
        val root = activity.window.decorView
        println("Home screen of ${server.baseUrl()}:")
        printTexts(root)
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: target/home.png")
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            // Views without an ID print as "-".
            val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "-"
            println("  $id: ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
