/*
 * Holds a section's title, sort position, owning module and list of statuses.
 */
package com.lanvovia.anyevent.data.model;

import java.util.List;

public class AbstractSection {

  Long mId;

  ScheduleModule mModule;

  String mTitle;

  int mSortOrder;

  List<SectionStatus> mStatusList;
}
