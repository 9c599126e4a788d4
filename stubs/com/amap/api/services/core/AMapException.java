package com.amap.api.services.core;

/**
 * Stand-in for AMap's search error type (AMap's servers can't be reached from here; the search
 * stand-ins answer from data files in stubs/). Holds the result code of a successful search.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
