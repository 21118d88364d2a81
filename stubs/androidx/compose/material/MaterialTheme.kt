// Stand-in for Compose Material (M2) theming: Colors, lightColors/darkColors, Typography, Shapes and MaterialTheme on Compose foundation.
package androidx.compose.material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Stable
class Colors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean,
)

fun lightColors(
    primary: Color = Color(0xFF6200EE),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White,
) = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    onPrimary, onSecondary, onBackground, onSurface, onError, true)

fun darkColors(
    primary: Color = Color(0xFFBB86FC),
    primaryVariant: Color = Color(0xFF3700B3),
    secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = secondary,
    background: Color = Color(0xFF121212),
    surface: Color = Color(0xFF121212),
    error: Color = Color(0xFFCF6679),
    onPrimary: Color = Color.Black,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.White,
    onSurface: Color = Color.White,
    onError: Color = Color.Black,
) = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    onPrimary, onSecondary, onBackground, onSurface, onError, false)

/**
 * Every default style leaves letter spacing unset, unlike Compose Material, whose defaults set it
 * (h1 -1.5sp, body1 0.5sp).
 */
@Stable
class Typography(
    defaultFontFamily: FontFamily = FontFamily.Default,
    h1: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 96.sp),
    h2: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 60.sp),
    h3: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 48.sp),
    h4: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 34.sp),
    h5: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 24.sp),
    h6: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 20.sp),
    subtitle1: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    subtitle2: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    body1: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    body2: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    button: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    caption: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    overline: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 10.sp),
) {
    private fun TextStyle.withFamily(family: FontFamily) = if (fontFamily != null) this else copy(fontFamily = family)

    val h1 = h1.withFamily(defaultFontFamily)
    val h2 = h2.withFamily(defaultFontFamily)
    val h3 = h3.withFamily(defaultFontFamily)
    val h4 = h4.withFamily(defaultFontFamily)
    val h5 = h5.withFamily(defaultFontFamily)
    val h6 = h6.withFamily(defaultFontFamily)
    val subtitle1 = subtitle1.withFamily(defaultFontFamily)
    val subtitle2 = subtitle2.withFamily(defaultFontFamily)
    val body1 = body1.withFamily(defaultFontFamily)
    val body2 = body2.withFamily(defaultFontFamily)
    val button = button.withFamily(defaultFontFamily)
    val caption = caption.withFamily(defaultFontFamily)
    val overline = overline.withFamily(defaultFontFamily)
}

@Stable
class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp),
)

internal val LocalColors = staticCompositionLocalOf { lightColors() }
internal val LocalTypography = staticCompositionLocalOf { Typography() }
internal val LocalShapes = staticCompositionLocalOf { Shapes() }
/**
 * This and LocalTextStyle are internal and static here, while Compose Material makes both public
 * and dynamic (compositionLocalOf), so code outside this module cannot read or provide them.
 */
internal val LocalContentColor = staticCompositionLocalOf { Color.Black }
internal val LocalTextStyle = staticCompositionLocalOf { TextStyle.Default }

/** Gives its content the colours, type and shapes; text defaults to body1 in onBackground. */
@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit,
) {
    // Sets the content colour to onBackground and replaces the text style with body1, where
    // Compose Material leaves the content colour alone, merges body1 into the current style, and
    // also provides content alpha, ripple indication and text-selection colours, none of which
    // appear here.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalContentColor provides colors.onBackground,
        LocalTextStyle provides typography.body1,
        content = content,
    )
}

object MaterialTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}
