/*
 * Links a clone, by its string id, to a conference, by its numeric id.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractClone_Conference implements Serializable {

    protected String CloneId;
    protected Long ConferenceId;

}
