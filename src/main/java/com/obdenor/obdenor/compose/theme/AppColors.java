package com.obdenor.obdenor.compose.theme;

import androidx.compose.ui.graphics.d2_2;

public final class AppColors {
    public static final AppColors INSTANCE = new AppColors();

    private AppColors() {
    }

    /**
     * Values are passed through d2_2.c once at class load.
     */
    private static final long primary = d2_2.c(4287329099L);

    private static final long primaryVariant = d2_2.c(4288185453L);

    /**
     * Aliases primary, so changing primary changes onPrimary too.
     */
    private static final long onPrimary = primary;

    private static final long background = d2_2.c(4294572019L);

    /**
     * white, onSurfaceInverse and onBackground share one value but stay separate fields, so each
     * can change alone.
     */
    private static final long white = d2_2.c(4294967295L);

    private static final long surface = d2_2.c(4294632124L);

    private static final long error = d2_2.c(4294300573L);

    /**
     * Aliases surface, so changing surface changes onSurface too.
     */
    private static final long onSurface = surface;

    private static final long secondary = d2_2.c(4281151539L);

    private static final long textDark = d2_2.c(4279308561L);

    private static final long textMuted = d2_2.c(4282596405L);

    private static final long divider = d2_2.c(4291498800L);

    private static final long hint = d2_2.c(4289660449L);

    /**
     * Aliases divider, so changing divider changes onSecondary too.
     */
    private static final long onSecondary = divider;

    private static final long highlight = d2_2.c(4294833141L);

    private static final long onSurfaceInverse = d2_2.c(4294967295L);

    private static final long onBackground = d2_2.c(4294967295L);

    private static final long accent = d2_2.c(4293848814L);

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
