/*
 * Contract for reading and writing one string value, with no key argument.
 */
package com.obdenor.obdenor.common.pref;

public interface StringStore {

    String read();

    void write(String value);
}
