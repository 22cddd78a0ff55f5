package com.lanvovia.anyevent.data.model;

import org.joda.time.DateTime;

/**
 * Server timestamps of an entity. The entity classes map them as the mCreated, mModified and
 * mDeleted columns.
 */
public abstract class SupportsTimestampEntity {

    DateTime mCreated;

    DateTime mModified;

    DateTime mDeleted;
}
