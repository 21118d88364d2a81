package com.obdenor.obdenor.mvp.model;

/**
 * Marker interface with no methods; implementing it adds no behaviour.
 */
public interface Updateble {

    /*
    * Bu interface'den türeyen objeler Model klasörünün içinde yer almalıdır.
    *  */
}
