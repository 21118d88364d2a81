/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner limited to QR and Aztec codes, and
 * passes every successful result list to the constructor's listener, even an empty one. Each frame
 * is wrapped with its rotation and processed asynchronously. It is closed only when the scan task
 * completes, whether the scan succeeded or failed.
 */
package com.obdenor.obdenor.feature.redeem

import android.util.Size
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

@OptIn(ExperimentalGetImage::class)
class BarcodeAnalyzer(
    private val barcodeListener: (List<Barcode>) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Restricting the formats means other symbologies in the frame are never reported to the
     * listener.
     */
    private val scannerOptions =
        BarcodeScannerOptions
            .Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC,
            )
            .build()

    private val barcodeScanner = BarcodeScanning.getClient(scannerOptions)

    override fun getTargetResolutionOverride(): Size? {
        return super.getTargetResolutionOverride()
    }

    override fun analyze(image: ImageProxy) {
        val img = image.image!!
        // Passing rotationDegrees lets the scanner read codes in a sensor image that is not
        // upright.
        val inputImage = InputImage.fromMediaImage(img, image.imageInfo.rotationDegrees)

        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                notifyBarcodes(barcodes)
            }
            .addOnFailureListener { exception ->
                onScanFailure(exception)
            }
            .addOnCompleteListener {
                // Closing here, not at the end of analyze, keeps the frame buffer valid while the
                // asynchronous scan reads it. CameraX delivers no further frames until the
                // previous one is closed.
                closeImageOnComplete(image, it)
            }
    }

    private fun notifyBarcodes(barcodes: List<Barcode>) {
        barcodeListener(barcodes)
    }

    // Failures are ignored; the frame is still closed on completion.
    private fun onScanFailure(exception: java.lang.Exception) {
    }

    private fun closeImageOnComplete(image: ImageProxy, task: Task<List<Barcode>>) {
        image.close()
    }
}
