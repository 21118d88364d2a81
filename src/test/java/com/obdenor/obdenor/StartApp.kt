package com.obdenor.obdenor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command: the backend replacement on 127.0.0.1, the Application from the manifest, then the
 * launcher activity; prints what the screen shows and saves a screenshot under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        lateinit var server: BackendServer

        // before the Application is created, so its network module is built on the replacement's address
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer().start()
            System.setProperty("backend.url", server.url)
        }
    }

    @Test
    fun start() {
        try {
            val app = RuntimeEnvironment.getApplication()
            println("Application ${app.javaClass.name} started; backend at ${server.url}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            if (launch == null) {
                println("The manifest names no launcher activity")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launch.component!!.className) as Class<out Activity>
            var activity: Activity = Robolectric.buildActivity(type, launch).setup().get()
            repeat(30) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            // the launcher hands on to the next screen (e.g. onboarding without a session): follow it
            Shadows.shadowOf(activity).nextStartedActivity?.let { next ->
                println("${activity.javaClass.simpleName} opened ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val nextType = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(nextType, next).setup().get()
                repeat(30) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            }
            val root = activity.window.decorView
            println("Screen of ${activity.javaClass.simpleName}:")
            texts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            server.stop()
            stopKoin()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
