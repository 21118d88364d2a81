/*
 * Holds one process-wide instance with a single mutable type string that starts as "type" and is
 * replaced through its setter.
 */
package com.obdenor.obdenor;

public class AppData {
    private String type = "type";
    public static final AppData ourInstance = new AppData();

    public static AppData getInstance() {
        return ourInstance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
