// Stand-in for CameraX camera-core: use cases and selectors of a device with no camera, so no frame ever arrives.
package androidx.camera.core

import android.media.Image
import android.util.Size
import java.util.concurrent.Executor

@androidx.annotation.RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGetImage

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(1)
    }
}

abstract class UseCase internal constructor()

class Preview private constructor() : UseCase() {
    var surfaceProvider: SurfaceProvider? = null
        private set

    /** The preview stays empty: no camera ever asks the provider for a surface. */
    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    class Builder {
        fun build() = Preview()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    @get:ExperimentalGetImage
    val image: Image?
    val imageInfo: ImageInfo
}

class ImageAnalysis private constructor(val targetResolution: Size?, val backpressureStrategy: Int) : UseCase() {
    private var analyzer: Analyzer? = null
    private var executor: Executor? = null

    /** Kept for frames that never come: there is no camera. */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
        executor = null
    }

    interface Analyzer {
        fun analyze(image: ImageProxy)

        fun getTargetResolutionOverride(): Size? = null
    }

    class Builder {
        private var resolution: Size? = null
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setTargetResolution(size: Size): Builder = apply { resolution = size }

        fun setBackpressureStrategy(strategy: Int): Builder = apply { this.strategy = strategy }

        fun build() = ImageAnalysis(resolution, strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
