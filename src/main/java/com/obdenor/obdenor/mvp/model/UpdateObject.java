package com.obdenor.obdenor.mvp.model;

import java.util.List;

/**
 * Generic pair of a list and one item of the same type, set once in the constructor.
 * getUpdatebleList returns the list, while getUpdatebleObject returns the single model, not the
 * field named updatebleObject.
 */
public class UpdateObject<T> {

    private List<T> updatebleObject;
    private  T model;

    public UpdateObject(List<T> updatebleObject, T model) {
        this.updatebleObject = updatebleObject;
        this.model = model;
    }

    public List<T> getUpdatebleList() {
        return updatebleObject;
    }

    public T getUpdatebleObject() {
        return model;
    }
}
