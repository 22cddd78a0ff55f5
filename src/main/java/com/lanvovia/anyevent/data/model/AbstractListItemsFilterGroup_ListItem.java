/*
 * Serializable join row pairing a list-items filter group id with a list item id.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;

public abstract class AbstractListItemsFilterGroup_ListItem implements Serializable {

	protected Long ListItemsFilterGroupId;

	protected Long ListItemId;

}
