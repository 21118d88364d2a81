/*
 * Supplies a fixed list of seven EventUiModel entries, built once when the class loads and
 * returned by getEvents on the INSTANCE singleton. Five entries share one title and the same date
 * strings, so they differ only in the integer argument and the three booleans, which gives varied
 * cases for whatever displays them.
 */
package com.obdenor.obdenor.compose.ui;

import com.obdenor.obdenor.common.model.EventUiModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventsSampleData {
    public final static EventsSampleData INSTANCE = new EventsSampleData();

    public final static int $stable = 8;

    /**
     * The integer argument runs -10, 0, 10, 10, 11, 12, 13, covering negative, zero and positive
     * values; the third and fourth entries differ only in their last boolean.
     */
    private final static List<EventUiModel> events = CollectionsKt.listOf(new EventUiModel[]{new EventUiModel("Miraç Kandili",
            "13 Muharrem 1444",
            "11 Haziran 2023",
            "",
            -10,
            false,
            false,
            true,
            ""),
            new EventUiModel("Ramazan Bayramı",
                    "13 Muharrem 1444",
                    "11 Haziran 2023",
                    "",
                    0,
                    true,
                    false,
                    true,
                    ""),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    10,
                    false,
                    false,
                    true,
                    ""),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    10,
                    false,
                    false,
                    false,
                    ""),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    11,
                    false,
                    true,
                    true,
                    ""),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    12,
                    false,
                    false,
                    true,
                    ""),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    13,
                    false,
                    false,
                    false,
                    "")});

    private EventsSampleData() {
    }

    /**
     * Returns the same list instance on every call; no copy is made here, so every caller shares
     * it.
     */
    public final List<EventUiModel> getEvents() {
        return events;
    }
}
