/*
 * Holds a sync record's module and conference ids plus its data and action type strings.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractSyncInfo {

  Long mId;

  Long mModuleId;

  Long mConferenceId;

  String mDataType;

  String mActionType;

}
