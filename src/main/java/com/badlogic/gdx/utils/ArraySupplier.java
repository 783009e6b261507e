/*
 * Interface whose get takes a size; its logger field is implicitly static and final.
 */
package com.badlogic.gdx.utils;

import unnamed.ErrorLogger;

public interface ArraySupplier<T> {
    ErrorLogger a = new ErrorLogger(3);

    Object get(int size);
}
