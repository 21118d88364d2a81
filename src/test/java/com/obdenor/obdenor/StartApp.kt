package com.obdenor.obdenor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the backend replacement on 127.0.0.1, the Application from the manifest, then the
 * launcher activity; prints what the screen shows and saves a screenshot under target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application ${app.javaClass.name} started; backend at ${server.url}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest names no launcher activity")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<out Activity>
        var activity: Activity = launch(type, launch).get()
        idle(30)
        // the launcher hands on to the next screen (e.g. onboarding without a session): follow it
        Shadows.shadowOf(activity).nextStartedActivity?.let { next ->
            println("${activity.javaClass.simpleName} opened ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            val nextType = Class.forName(next.component!!.className) as Class<out Activity>
            activity = launch(nextType, next).get()
            idle(30)
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
