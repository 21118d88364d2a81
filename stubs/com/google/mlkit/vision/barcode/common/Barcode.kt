// Stand-in for ML Kit's Barcode: a found code's format and raw value.
package com.google.mlkit.vision.barcode.common

class Barcode(val format: Int, val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
        const val FORMAT_AZTEC = 4096
    }
}
