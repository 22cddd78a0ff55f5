/*
 * Serializable join row pairing a local area module id with a place category id.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;

public abstract class AbstractLocalAreaModule_PlaceCategory implements Serializable {

	protected Long LocalAreaModuleId;

	protected Long PlaceCategoryId;

}
