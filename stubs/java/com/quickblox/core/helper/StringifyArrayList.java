/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.core.helper;

import java.util.ArrayList;

/** A list of ids (here the recipients of a push event). */
public class StringifyArrayList<T> extends ArrayList<T> {
}
