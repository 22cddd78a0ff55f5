package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.discussions.ParticipantViewModel;
import com.lanvovia.anyevent.ui.schedule.EventAttendeeViewModel;

/**
 * Utility class.
 */
public final class ViewModels {

  /**
   * Create event attendee view model with the chosen field value.
   * <br><br>
   * Run on IO thread, where blocking is allowed.
   */
  @WorkerThread
  @NonNull
  public static EventAttendeeViewModel createEventAttendeeViewModel(
      @NonNull DataManager dataManager,
      @NonNull EventAttendee eventAttendee,
      @Nullable String chosenFieldId) {
    String chosenFieldValue = getCondensedFieldValue(dataManager, eventAttendee.getConferenceAttendee(), chosenFieldId);
    return new EventAttendeeViewModel<>(eventAttendee)
        .withCondensedFieldValue(chosenFieldValue);
  }

  /**
   * Create attendee view model with the chosen field value.
   * <br><br>
   * Run on IO thread, where blocking is allowed.
   */
  @WorkerThread
  @NonNull
  public static AttendeeViewModel createAttendeeViewModel(
      @NonNull DataManager dataManager,
      @NonNull Attendee attendee,
      @Nullable String chosenFieldId) {
    String chosenFieldValue = getCondensedFieldValue(dataManager, attendee, chosenFieldId);
    return new AttendeeViewModel<>(attendee).withCondensedFieldValue(chosenFieldValue);
  }

  /**
   * Create participant view model with the chosen field value.
   * <br><br>
   * Run on IO thread, where blocking is allowed.
   */
  @WorkerThread
  @NonNull
  public static ParticipantViewModel createParticipantViewModel(
      @NonNull DataManager dataManager,
      @NonNull Attendee attendee,
      @Nullable String chosenFieldId) {
    String chosenFieldValue = getCondensedFieldValue(dataManager, attendee, chosenFieldId);
    return new ParticipantViewModel<>(attendee).withCondensedFieldValue(chosenFieldValue);
  }

  /**
   * Returns the text to show for the chosen field, or null when there is none.
   */
  @Nullable
  @WorkerThread
  private static String getCondensedFieldValue(
      @NonNull DataManager dataManager,
      @NonNull Attendee attendee,
      @Nullable String chosenFieldId) {
    // A null or empty id yields null without touching the DataManager.
    if (!TextUtils.isEmpty(chosenFieldId)) {
      // Any id other than "appuser__email" must parse as a long; otherwise parseLong throws
      // NumberFormatException.
      if (chosenFieldId.equals("appuser__email")) {
        return attendee.getEmail();
      } else { // a custom text field was chosen; its id is numeric
        // Both blockingGet calls block the calling thread, which is why these methods are
        // @WorkerThread and must stay off the main thread.
        Long attendeesModuleId = dataManager.getAttendeesModuleId().blockingGet();
        long fieldId = Long.parseLong(chosenFieldId);
        TextFieldValue chosenFieldValue = dataManager.getAttendeeRepository()
            .getOneTextFieldValue(
                attendee.getId(),
                attendeesModuleId,
                dataManager.getCurrentConferenceId(),
                fieldId)
            .blockingGet();
        // If no value is stored for this attendee, module, conference and field, the result is
        // null.
        if (chosenFieldValue != null) {
          return chosenFieldValue.getValue();
        }
      }
    }
    return null;
  }

}
