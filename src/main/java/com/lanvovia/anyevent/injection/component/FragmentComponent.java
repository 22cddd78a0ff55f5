/*
 * Lists every fragment type that can be handed to an implementation of this interface, as one
 * overloaded inject method per type. A caller passes itself in, and Java picks the overload from
 * the argument's declared type at compile time. So the set of types listed here decides which
 * fragments can be served and which method serves each. The interface holds no state and requires
 * no call order; what each method fills in is left to the implementing class.
 */
package com.lanvovia.anyevent.injection.component;

import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadgeFragment;
import com.lanvovia.anyevent.modules.auth.presentation.AuthFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizFragment;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkListFragment;
import com.lanvovia.anyevent.ui.agenda.AddEventToAgendaFragment;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileFragment;
import com.lanvovia.anyevent.ui.attendees.AttendeesFilterFragment;
import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsFragment;
import com.lanvovia.anyevent.ui.dashboard.DashboardModulesFragment;
import com.lanvovia.anyevent.ui.discussions.participants.DiscussionThreadParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.manage.AddParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.manage.RemoveParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadFragment;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsFragment;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListFragment;
import com.lanvovia.anyevent.ui.list.assets.AssetsFragment;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsFragment;
import com.lanvovia.anyevent.ui.list.items.ItemsFilterFragment;
import com.lanvovia.anyevent.ui.localarea.PlaceCategoryFilterFragment;
import com.lanvovia.anyevent.ui.notes.NotesFragment;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteEventsDialogFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteTagsDialogFragment;
import com.lanvovia.anyevent.ui.orgchart.OrgChartFragment;
import com.lanvovia.anyevent.ui.profile.ChangePasswordFragment;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationFragment;
import com.lanvovia.anyevent.ui.profile.EditProfileFragment;
import com.lanvovia.anyevent.ui.resources.ResourceFeedbackDialogFragment;
import com.lanvovia.anyevent.ui.resources.ResourceRelatedEventsFragment;
import com.lanvovia.anyevent.ui.resources.ResourcesFilterFragment;
import com.lanvovia.anyevent.ui.resources.ResourcesListFragment;
import com.lanvovia.anyevent.ui.schedule.ScheduleFilterFragment;
import com.lanvovia.anyevent.ui.schedule.SetupEventReminderDialogFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventOwnersFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.EventAttendeesRequestsFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventOwnersFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventNotesFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventResourcesFragment;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditFragment;
import com.lanvovia.anyevent.ui.schedule.listitems.AddEventSectionListItemsFragment;
import com.lanvovia.anyevent.ui.schedule.listitems.EditEventSectionListItemsFragment;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailFragment;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListFragment;

/**
 * Every method is named inject and returns nothing, so the entries differ only in their parameter
 * type. Two entries with the same parameter type would not compile, and the order of declaration
 * carries no meaning. An unlisted fragment class can still be passed if it extends a listed type,
 * but then the method for that supertype is the one called.
 */
public interface FragmentComponent {


    /**
     * The entries follow the order of the imports above, grouped by feature package, so the
     * matching import is easy to find when a fragment is added or removed.
     */
    void inject(AttendeeBadgeFragment fragment);
    void inject(AuthFragment fragment);
    /**
     * The four quiz screens each need their own entry even though they share a feature package,
     * because overloads are matched by type, not by package.
     */
    void inject(QuizStartFragment fragment);
    void inject(QuizLeaderBoardFragment fragment);
    void inject(QuizAnswersFragment fragment);
    void inject(QuizFragment fragment);
    void inject(WebLinkListFragment fragment);
    void inject(AddEventToAgendaFragment fragment);
    void inject(AttendeeProfileFragment fragment);
    void inject(AttendeesFilterFragment fragment);
    /**
     * A caller whose variable is declared as BaseDialogFragment lands here whatever the runtime
     * class is, since the overload is chosen from the static type. Cast to the concrete type first
     * when a more specific entry is wanted.
     */
    void inject(BaseDialogFragment fragment);
    void inject(ConferenceCardsFragment fragment);
    void inject(DashboardModulesFragment fragment);
    void inject(DiscussionThreadParticipantsFragment fragment);
    void inject(AddParticipantsFragment fragment);
    void inject(RemoveParticipantsFragment fragment);
    void inject(DiscussionThreadFragment fragment);
    void inject(DiscussionThreadSettingsFragment fragment);
    void inject(DiscussionThreadListFragment fragment);
    void inject(AssetsFragment fragment);
    void inject(ItemDetailsFragment fragment);
    void inject(ItemsFilterFragment fragment);
    void inject(PlaceCategoryFilterFragment fragment);
    void inject(NotesFragment fragment);
    void inject(NoteDetailFragment fragment);
    void inject(NoteEditFragment fragment);
    /**
     * The dialog fragments are listed alongside the other fragments; the interface treats every
     * parameter type the same way.
     */
    void inject(NoteEventsDialogFragment fragment);
    void inject(NoteTagsDialogFragment fragment);
    void inject(OrgChartFragment fragment);
    void inject(ChangePasswordFragment fragment);
    void inject(CompleteRegistrationFragment fragment);
    void inject(EditProfileFragment fragment);
    void inject(ResourceFeedbackDialogFragment fragment);
    void inject(ResourceRelatedEventsFragment fragment);
    void inject(ResourcesFilterFragment fragment);
    void inject(ResourcesListFragment fragment);
    void inject(ScheduleFilterFragment fragment);
    void inject(SetupEventReminderDialogFragment fragment);
    /**
     * The schedule attendee and owner screens come in add and remove pairs, each with its own
     * entry. Removing a fragment class means deleting both its import and its method here, or this
     * file stops compiling.
     */
    void inject(AddEventAttendeesFragment fragment);
    void inject(AddEventOwnersFragment fragment);
    void inject(EventAttendeesRequestsFragment fragment);
    void inject(RemoveEventAttendeesFragment fragment);
    void inject(RemoveEventOwnersFragment fragment);
    void inject(EventAttendeesFragment fragment);
    void inject(EventDetailsFragment fragment);
    void inject(EventNotesFragment fragment);
    void inject(EventResourcesFragment fragment);
    void inject(EventEditFragment fragment);
    void inject(AddEventSectionListItemsFragment fragment);
    void inject(EditEventSectionListItemsFragment fragment);
    void inject(UpdatePostDetailFragment fragment);
    void inject(UpdatePostListFragment fragment);
}
