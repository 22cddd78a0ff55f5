package com.lanvovia.anyevent.data.model;

/**
 * Kind of a resource file. UNDEFINED covers any type the app does not know.
 */
public enum ResourceType {
    URL, IMAGE, AUDIO, VIDEO, PDF, UNDEFINED
}
