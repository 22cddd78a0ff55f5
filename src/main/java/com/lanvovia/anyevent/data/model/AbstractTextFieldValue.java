/*
 * Holds one entity's text value for a field, module and conference; package-private, so only this
 * package can subclass it.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

abstract class AbstractTextFieldValue implements Parcelable {

  FieldText mField;

  Long mModuleId;

  Conference mConference;

  String mEntityId;

  String mValue;
}
