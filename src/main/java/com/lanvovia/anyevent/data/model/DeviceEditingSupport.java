package com.lanvovia.anyevent.data.model;

import org.joda.time.DateTime;

/**
 * Adds the device-side timestamps of an entity that can be edited on the device, kept apart from
 * the server's. A row counts as deleted on the device once mDeletedOnDevice is set.
 */
public abstract class DeviceEditingSupport extends SupportsTimestampEntity {

    DateTime mCreatedOnDevice;

    DateTime mModifiedOnDevice;

    DateTime mDeletedOnDevice;
}
