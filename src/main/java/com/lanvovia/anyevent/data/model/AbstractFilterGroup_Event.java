/*
 * Serializable join row pairing a filter group id with an event UUID.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;
import java.util.UUID;

public abstract class AbstractFilterGroup_Event implements Serializable {

	protected Long FilterGroupId;

	protected UUID EventId;

}
