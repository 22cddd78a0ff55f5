/*
 * Comparators for sorting filter groups, events, filter values, attendees, conferences, dates,
 * update posts and discussion threads. Several share compareNullObjects, which settles any pair
 * with a null key and returns null only when both keys exist, leaving the caller to compare them.
 * Others handle missing keys inline, place a sentinel date last, or reuse another comparator, as
 * the event-attendee and descending update-post orders do.
 */
package com.lanvovia.anyevent.util;

import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.FilterGroupExpandableHeaderViewModel;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadViewModel;

import java.util.Comparator;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class Sorting {

    /**
     * Non-null sorts before null: (x, null) gives -1, (null, x) gives 1, and two nulls tie at 0.
     */
    @Nullable
    private static Integer compareNullObjects(@Nullable Object o1, @Nullable Object o2) {
        //null handling
        if (o1 == null && o2 == null) return 0;
        if (o1 != null && o2 == null) return -1;
        if (o1 == null && o2 != null) return 1;
        return null;
    }

    /**
     * Earliest date first; both dates are non-null once compareNullObjects returns null.
     */
    public static final Comparator<FilterGroup> FILTER_GROUP_BY_DATE_ASC = (o1, o2) -> {
        LocalDate date1 = o1.getDate();
        LocalDate date2 = o2.getDate();

        //null handling
        Integer compare = compareNullObjects(date1, date2);
        if (compare != null) return compare;

        return date1.compareTo(date2);
    };

    /**
     * String.compareTo is case-sensitive, so "Zoo" sorts before "apple"; unnamed groups go last.
     */
    public static final Comparator<FilterGroup> FILTER_GROUP_BY_NAME_ASC = (o1, o2) -> {
        String name1 = o1.getName();
        String name2 = o2.getName();

        //null handling
        Integer compare = compareNullObjects(name1, name2);
        if (compare != null) return compare;

        return name1.compareTo(name2);
    };

    /**
     * Start moment, then end time, then case-insensitive name decide in turn; an event missing a
     * key sorts after one that has it.
     */
    public static final Comparator<Event> EVENT_BY_DATE_ASC = (o1, o2) -> {
        //null handling
        int result = 0;
        LocalDate leftDate = o1.getStartDate();
        LocalTime leftTime = o1.getStartTime();
        LocalDate rightDate = o2.getStartDate();
        LocalTime rightTime = o2.getStartTime();
        // A start only counts when both date and time are set, and if neither event has one,
        // result stays 0 so the end time decides. Example: left has a date but no time and right
        // has both, so left gets 1 and sorts after.
        if ((leftDate != null && leftTime != null) || (rightDate != null && rightTime != null)) {
            if (leftTime == null || leftDate == null) {
                result = 1;
            } else if (rightDate == null || rightTime == null) {
                result = -1;
            } else {
                result = DateUtil.compare(leftDate, leftTime, rightDate, rightTime);
            }
        }

        if (result != 0) {
            return result;
        }

        //sort by end time
        LocalTime endTime1 = o1.getEndTime();
        LocalTime endTime2 = o2.getEndTime();

        // End times compare as times of day alone, ignoring the dates.
        if (endTime1 == null && endTime2 == null) {
            result = 0;
        } else if (endTime1 == null) {
            result = 1;
        } else if (endTime2 == null) {
            result = -1;
        } else {
            result = endTime1.compareTo(endTime2);
        }

        if (result != 0) {
            return result;
        }

        // compareIgnoreCase treats a null name as less, so a nameless event sorts first in this
        // last tie-break.
        return StringUtils.compareIgnoreCase(o1.getName(), o2.getName());
    };

    /**
     * Null values go last; otherwise choiceSortOrder decides and the value text is not compared.
     */
    public static final Comparator<FilterValue> FILTER_VALUE_BY_ORDER_ASC = (o1, o2) -> {
        //null handling
        Integer compare = compareNullObjects(o1.getValue(), o2.getValue());
        if (compare != null) return compare;

        return Integer.compare(o1.getChoiceSortOrder(), o2.getChoiceSortOrder());
    };

    //null orders go last
    public static final Comparator<FilterGroupExpandableHeaderViewModel> FILTER_GROUP_BY_ORDER_ASC = (o1, o2) -> ObjectUtils.compare(
            o1.getOrder(), o2.getOrder(), true);

    public static final Comparator<FilterViewModel> FILTERS_BY_NAME_ASC = (o1, o2) -> {
        String name1 = o1.getFilterName();
        String name2 = o2.getFilterName();

        //null handling
        Integer compare = compareNullObjects(name1, name2);
        if (compare != null) return compare;

        return name1.compareTo(name2);
    };

    /**
     * The name only pushes unnamed filters last; between named filters the order alone decides, so
     * orders 3 and 1 put the order-1 filter first whatever the names.
     */
    public static final Comparator<FilterViewModel> FILTERS_BY_ORDER_ASC = (o1, o2) -> {
        String name1 = o1.getFilterName();
        String name2 = o2.getFilterName();

        //null handling
        Integer compare = compareNullObjects(name1, name2);
        if (compare != null) return compare;

        return Integer.compare(o1.getOrder(), o2.getOrder());
    };

    /**
     * Null names sort first here, as compareIgnoreCase treats null as less.
     */
    public static final Comparator<ListItem> LIST_ITEM_BY_NAME_ASC = (o1, o2) -> StringUtils.compareIgnoreCase(o1.getName(), o2.getName());

    /**
     * First names decide only on a case-insensitive last-name tie: "smith, Ann" precedes "Smith,
     * bob".
     */
    public static final Comparator<Attendee> ATTENDEE_BY_LAST_FIRST_ASC = (o1, o2) -> {
        int result;

        String lName1 = o1.getLastName();
        String lName2 = o2.getLastName();

        result = lName1.compareToIgnoreCase(lName2);

        if (result != 0) {
            return result;
        }

        String fName1 = o1.getFirstName();
        String fName2 = o2.getFirstName();

        return fName1.compareToIgnoreCase(fName2);
    };

    public static final Comparator<EventAttendee> EVENT_ATTENDEE_BY_LAST_FIRST_ASC = (o1, o2) -> {
        Attendee conferenceAttendee1 = o1.getConferenceAttendee();
        Attendee conferenceAttendee2 = o2.getConferenceAttendee();

        return ATTENDEE_BY_LAST_FIRST_ASC.compare(conferenceAttendee1, conferenceAttendee2);
    };

    public static final Comparator<Conference> CONFERENCE_BY_ORDER_ASC = (o1, o2) ->
            Integer.compare(o1.getOrder(), o2.getOrder());

    /**
     * Latest login first; a missing login counts as DateUtil.START_TIME, and with no login on
     * either side the order field decides, ascending.
     */
    public static final Comparator<Conference> CONFERENCE_BY_LAST_LOGIN_DESC = (o1, o2) -> {
        DateTime dateTime1 = o1.getLastLogin();
        DateTime dateTime2 = o2.getLastLogin();

        //null handling
        if (dateTime1 == null && dateTime2 == null) {
            return Integer.compare(o1.getOrder(), o2.getOrder());
        }

        DateTime nullReplacement = DateUtil.START_TIME;

        if (dateTime1 == null) {
            // Operands run opposite to ascending order, so a login later than START_TIME gives a
            // positive result and the conference without one sorts after.
            return dateTime2.compareTo(nullReplacement);
        }

        if (dateTime2 == null) {
            return nullReplacement.compareTo(dateTime1);
        }

        return dateTime2.compareTo(dateTime1);
    };

    /**
     * Empty dates are detected with equals against EmptyEntities.LOCAL_DATE rather than by null;
     * two empty dates tie.
     */
    public static final Comparator<LocalDate> DATES_ASC = (o1, o2) -> {
        // put empty dates to the end of sorted list

        if (o1.equals(EmptyEntities.LOCAL_DATE) && o2.equals(EmptyEntities.LOCAL_DATE)) {
            return 0;
        }
        if (!o1.equals(EmptyEntities.LOCAL_DATE) && o2.equals(EmptyEntities.LOCAL_DATE)) {
            return -1;
        }
        if (o1.equals(EmptyEntities.LOCAL_DATE)) {
            return 1;
        }

        return o1.compareTo(o2);
    };

    /**
     * Null posts and posts without a send time sort first: a null o1 gives -1, a null o2 gives 1.
     */
    public static final Comparator<UpdatePost> UPDATE_POST_BY_SENDING_TIME_ASC = (o1, o2) -> {
        //null handling
        int result = 0;
        if (o1 == null && o2 == null) return 0;
        if (o1 == null) {
            result = -1;
        }
        if (o2 == null) {
            result = 1;
        }
        if (result != 0) {
            return result;
        }

        DateTime date1 = o1.getScheduledSendTime();
        DateTime date2 = o2.getScheduledSendTime();

        if (date1 == null && date2 == null) return 0;
        if (date1 == null) {
            result = -1;
        }
        if (date2 == null) {
            result = 1;
        }
        if (result != 0) {
            return result;
        }

        result = date1.compareTo(date2);

        return result;
    };

    /**
     * Negating the ascending result also moves null posts and posts without a send time to the
     * end, e.g. -1 becomes 1.
     */
    public static final Comparator<UpdatePost> UPDATE_POST_BY_SENDING_TIME_DESC = (o1, o2) -> -1 * UPDATE_POST_BY_SENDING_TIME_ASC.compare(o1, o2);

    public static final Comparator<DiscussionThreadViewModel> THREAD_BY_LAST_MESSAGE_DESC = (o1, o2) -> {
        //null handling
        //compare dates
        DateTime default_date = DateUtil.START_TIME;

        DiscussionPost latestPost1 = o1.getLatestPost();
        DiscussionPost latestPost2 = o2.getLatestPost();

        // The server creation time is preferred, then the on-device time; a thread without a
        // latest post uses DateUtil.START_TIME.
        DateTime lastDate1 = latestPost1 != null ? latestPost1.getCreated() != null ? latestPost1.getCreated() :
                latestPost1.getCreatedOnDevice() : default_date;
        DateTime lastDate2 = latestPost2 != null ? latestPost2.getCreated() != null ? latestPost2.getCreated() :
                latestPost2.getCreatedOnDevice() : default_date;

        // Negation makes later dates sort first; equal dates fall through to the case-insensitive
        // thread name.
        int compare = lastDate1.compareTo(lastDate2);
        compare *= -1;

        if (compare != 0) {
            return compare;
        }

        //compare titles
        return StringUtils.compareIgnoreCase(o1.getThread().getName(), o2.getThread().getName());
    };
}
