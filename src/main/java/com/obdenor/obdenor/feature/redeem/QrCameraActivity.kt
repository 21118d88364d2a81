/*
 * Full-screen camera screen that scans a code and returns its raw text to the caller. When the
 * intent arrives it either starts the camera or asks for camera permission. If the grant comes
 * back it starts the camera; on denial it shows a toast and finishes. Starting fetches the camera
 * provider asynchronously, then binds a preview and a barcode analysis use case to this activity's
 * lifecycle. The first non-empty scan unbinds the camera and finishes with RESULT_OK and the value
 * under the "data" extra. Cancelling finishes without setting a result.
 */
package com.obdenor.obdenor.feature.redeem

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityQrCameraBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingActivity
import com.google.common.util.concurrent.ListenableFuture

class QrCameraActivity : BindingActivity<ActivityQrCameraBinding>() {
    /**
     * Set once the provider future resolves; bindUseCases runs only after that, and the scan
     * callback uses it to release the camera.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        if (hasCameraPermission()) {
            startCamera()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }

        binding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun createBinding(): ActivityQrCameraBinding = ActivityQrCameraBinding.inflate(layoutInflater)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Permission is re-checked directly rather than read from grantResults, so the outcome
            // follows the actual granted state.
            if (hasCameraPermission()) {
                startCamera()
            } else {
                Toast.makeText(this, R.string.camera_perm_needed, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(applicationContext)
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(applicationContext)
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The listener runs only after the future has completed, so get() returns without blocking
        // the main thread.
        cameraProvider = cameraProviderFuture.get()
        bindUseCases()
    }

    private fun hasCameraPermission() = ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun bindUseCases() {
        val preview = Preview.Builder()
            .build()

        // Only the latest frame is kept while the analyzer is busy, so a slow scan drops frames
        // rather than queueing them. The 1280x720 size is a target, not a guaranteed size.
        val imageAnalysis = ImageAnalysis
            .Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(applicationContext),
            BarcodeAnalyzer { barcodes ->
                if (barcodes.isNotEmpty()) {
                    val barcode = barcodes.first().rawValue

                    // Unbinding stops further frames, so the callback does not keep firing while
                    // the activity finishes.
                    cameraProvider?.unbindAll()

                    // A barcode whose content cannot be decoded as text has a null rawValue, which
                    // is stored as a null extra.
                    setResult(RESULT_OK, Intent().putExtra("data", barcode))
                    finish()
                }
            }
        )

        cameraProvider?.bindToLifecycle(
            this,
            CameraSelector.DEFAULT_BACK_CAMERA,
            imageAnalysis,
            preview
        )

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 10
    }
}
