package com.prilelor.Adapter;

/**
 * Declared as a field of MapActivity only; nothing calls it.
 */
public class GoogleMapAdapter {
}
