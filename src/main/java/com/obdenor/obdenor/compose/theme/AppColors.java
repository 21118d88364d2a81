/*
 * Central palette for the Compose theme: each colour is computed once into a private static long
 * and exposed through a matching getter on the INSTANCE singleton. Several roles reuse another
 * role's field instead of their own literal, so editing one colour can change others.
 */
package com.obdenor.obdenor.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class AppColors {
    public static final AppColors INSTANCE = new AppColors();

    private AppColors() {
    }

    /**
     * Values are passed through ColorKt.Color once at class load.
     */
    private static final long primary = ColorKt.Color(4287329099L);

    private static final long primaryVariant = ColorKt.Color(4288185453L);

    /**
     * onPrimary copies primary's value, so changing primary changes both.
     */
    private static final long onPrimary = primary;

    private static final long background = ColorKt.Color(4294572019L);

    private static final long white = ColorKt.Color(4294967295L);

    private static final long surface = ColorKt.Color(4294632124L);

    private static final long error = ColorKt.Color(4294300573L);

    /**
     * onSurface mirrors surface in the same way.
     */
    private static final long onSurface = surface;

    private static final long secondary = ColorKt.Color(4281151539L);

    private static final long textDark = ColorKt.Color(4279308561L);

    private static final long textMuted = ColorKt.Color(4282596405L);

    private static final long divider = ColorKt.Color(4291498800L);

    private static final long hint = ColorKt.Color(4289660449L);

    /**
     * onSecondary is tied to divider, not to secondary, so editing divider recolours it too.
     */
    private static final long onSecondary = divider;

    private static final long highlight = ColorKt.Color(4294833141L);

    /**
     * onSurfaceInverse and onBackground repeat the literal used for white but are separate fields,
     * so editing white leaves them unchanged.
     */
    private static final long onSurfaceInverse = ColorKt.Color(4294967295L);

    private static final long onBackground = ColorKt.Color(4294967295L);

    private static final long accent = ColorKt.Color(4293848814L);

    /**
     * Each getter returns the stored long as is, with no conversion.
     */
    public final long getTextDark() {
        return textDark;
    }

    public final long getWhite() {
        return white;
    }

    public final long getOnSurfaceInverse() {
        return onSurfaceInverse;
    }

    public final long getTextMuted() {
        return textMuted;
    }

    public final long getSurface() {
        return surface;
    }

    public final long getPrimary() {
        return primary;
    }

    public final long getDivider() {
        return divider;
    }

    public final long getError() {
        return error;
    }

    public final long getPrimaryVariant() {
        return primaryVariant;
    }

    public final long getHint() {
        return hint;
    }

    public final long getOnSurface() {
        return onSurface;
    }

    public final long getOnPrimary() {
        return onPrimary;
    }

    public final long getOnSecondary() {
        return onSecondary;
    }

    public final long getSecondary() {
        return secondary;
    }

    public final long getBackground() {
        return background;
    }

    public final long getHighlight() {
        return highlight;
    }

    public final long getOnBackground() {
        return onBackground;
    }
}
