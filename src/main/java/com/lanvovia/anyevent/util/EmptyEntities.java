/*
 * Shared placeholder instances of the model types, plus an empty-path File and 1970-01-01 date
 * values, for use where a non-null default object is needed. Each field is a single static object,
 * so any change made through one reference is seen by every user of it.
 */
package com.lanvovia.anyevent.util;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.ScheduleModule;

import java.io.File;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class EmptyEntities {
    public static final Conference CONFERENCE = new Conference();
    public static final Event EVENT = new Event();
    public static final EventNote EVENT_NOTE = new EventNote();
    public static final EventListItem EVENT_LIST_ITEM = new EventListItem();
    public static final ScheduleModule SCHEDULE_MODULE = new ScheduleModule();
    public static final DiscussionPost DISCUSSION_POST = new DiscussionPost();
    public static final Attendee ATTENDEE = new Attendee();
    public static final File FILE = new File("");
    public static final LocalDate LOCAL_DATE = new LocalDate(1970, 1, 1);
    /**
     * Joda builds this DateTime in the default time zone, so the instant it stands for depends on
     * the device zone. The LocalDate above is zone-free.
     */
    public static final DateTime DATE_TIME = new DateTime(1970, 1, 1, 0 ,0 ,0);
}
