/*
 * Enumerates the kinds of data the app tells apart, grouped by the inline comments into modules,
 * subentities, entities and models, with UNDEFINED last. Ordinals follow declaration order, so
 * inserting a constant shifts the ordinal of every constant after it.
 */
package com.lanvovia.anyevent.modules.base.domain

enum class DataTypeDomain {

    //modules
    CONFERENCE,
    ATTENDEE_MODULE,
    NOTES_MODULE,
    SCHEDULE_MODULE,
    DISCUSSION_MODULE,
    UPDATES_MODULE,
    LIST_MODULE,
    GROUP_MODULE,
    INFO_MODULE,
    MY_AGENDA_MODULE,
    RESOURCES_MODULE,
    WEB_LINKS_MODULE,
    LOCAL_AREA_MODULE,
    QUIZ_MODULE,

    //subentities
    LOCATION,
    BANNER,
    DISCLAIMER,

    //entities
    ATTENDEE,
    EVENT,
    NOTE,
    DISCUSSION_THREAD,
    DISCUSSION_POST,
    FOLDER,
    RESOURCE,
    RESOURCE_FEEDBACK,
    UPDATE_POST,
    WEB_LINK,
    LIST_ITEM,
    LIST_ASSETS,

    //models
    EVENT_ATTENDEE,
    EVENT_OWNER,
    EVENT_LIST_ITEM,
    EVENT_RESOURCE,
    EVENT_NOTE,
    EVENT_REMINDER,
    QUIZ,
    QUIZ_QUESTION,
    QUIZ_ANSWER,
    QUIZ_RESULT,

    UNDEFINED
}
