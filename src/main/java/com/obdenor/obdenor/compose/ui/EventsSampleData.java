package com.obdenor.obdenor.compose.ui;

import com.obdenor.obdenor.common.model.EventUiModel;

import java.util.List;

import kotlin.collections.o;

public final class EventsSampleData {
    public final static EventsSampleData INSTANCE = new EventsSampleData();

    public final static int $stable = 8;

    /**
     * Built once at class load; getEvents returns this same list on every call.
     */
    private final static List<EventUiModel> events = o.m(new EventUiModel[]{new EventUiModel("Miraç Kandili",
            "13 Muharrem 1444",
            "11 Haziran 2023",
            "",
            -10,
            false,
            false,
            false,
            null, 480, null),
            new EventUiModel("Ramazan Bayramı",
                    "13 Muharrem 1444",
                    "11 Haziran 2023",
                    "",
                    0,
                    true,
                    false,
                    false,
                    null, 448, null),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    10,
                    false,
                    false,
                    false,
                    null, 480, null),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    10,
                    false,
                    false,
                    false,
                    null, 352, null),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    11,
                    false,
                    true,
                    false,
                    null, 416, null),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    12,
                    false,
                    false,
                    false,
                    null, 480, null),
            new EventUiModel("Regaib Kandili",
                    "13 Muharrem 1444",
                    "11 Ha3",
                    "",
                    13,
                    false,
                    false,
                    false,
                    null, 352, null)});

    private EventsSampleData() {
    }

    public final List<EventUiModel> getEvents() {
        return events;
    }
}
