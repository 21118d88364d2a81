/*
 * Generic contract for a store of items of type T that can be queried, added, updated and removed
 * one item or one list at a time.
 */
package com.obdenor.obdenor.repository;

import java.util.List;

public interface RepositorySource<T> {
    boolean hasData();
    void addItem(T item);
    void addItems(List<T> items);
    void updateItem(T item);
    void updateItems(List<T> items);
    void removeItem(T item);
}
