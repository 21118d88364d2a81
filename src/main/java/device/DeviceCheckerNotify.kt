package device

import android.os.Build
import com.obdenor.obdenor.common.model.CommonConstant

object DeviceChecker {
    /** Before Nougat a custom big notification view needs the plain legacy layout. */
    @JvmStatic
    fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N

    @JvmStatic
    fun isTablet(): Boolean = CommonConstant.isTablet
}
