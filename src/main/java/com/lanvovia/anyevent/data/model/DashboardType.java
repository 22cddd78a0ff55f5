package com.lanvovia.anyevent.data.model;

/**
 * What the dashboard widget of a conference shows.
 */
public enum DashboardType {
    UPDATE_MODULE, DISCLAIMER
}
