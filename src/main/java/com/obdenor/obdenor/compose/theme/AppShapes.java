package com.obdenor.obdenor.compose.theme;

import androidx.compose.material.w_2;

import e1.h_2;

import h0.g_2;

public abstract class AppShapes {

    /**
     * Sizes 4, 6 and 10 go, in increasing order, into w_2's three arguments.
     */
    private static final w_2 shapes = new w_2(g_2.c(h_2.p(4)), g_2.c(h_2.p(6)), g_2.c(h_2.p(10)));

    public static final w_2 getShapes() {
        return shapes;
    }
}
