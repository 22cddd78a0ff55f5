/*
 * Wires presenters and app-wide services into activities and fragments through a two-level
 * injection component. Builder takes the application component, and initialize wraps its context,
 * data manager, auth repository, analytics, quiz repository and web-link repository in small
 * providers. Most presenter factories are then wrapped in DoubleCheck, so each presenter is built
 * on first use and reused for the life of this component instance. activityComponent and
 * fragmentComponent return inner components that share those cached providers; their inject
 * methods fill a screen's superclass fields first, then its presenter. A few fragment presenters
 * are instead built new on every injection.
 */
package com.lanvovia.anyevent.injection.component;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.module.ActivityModule;
import com.lanvovia.anyevent.injection.module.FragmentModule;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeInteractor;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadgeFragment;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadgeFragment_MembersInjector;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.AttendeeBadgePresenter;
import com.lanvovia.anyevent.modules.auth.domain.AuthInteractor_Factory;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.modules.auth.presentation.AuthFragment;
import com.lanvovia.anyevent.modules.auth.presentation.AuthFragment_MembersInjector;
import com.lanvovia.anyevent.modules.auth.presentation.AuthPresenter;
import com.lanvovia.anyevent.modules.auth.presentation.AuthPresenter_Factory;
import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlActivity;
import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlActivity_MembersInjector;
import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlPresenter;
import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlPresenter_Factory;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity_MembersInjector;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserPresenter_Factory;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswersInteractor;
import com.lanvovia.anyevent.modules.quiz.domain.QuizInteractor;
import com.lanvovia.anyevent.modules.quiz.domain.QuizLeaderBoardInteractor;
import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleInteractor_Factory;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.quiz.domain.start.QuizStartInteractor_Factory;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity_MembersInjector;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModulePresenter_Factory;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartFragment_MembersInjector;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartPresenter;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizStartPresenter_Factory;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardFragment_MembersInjector;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardPresenter_Factory;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersFragment_MembersInjector;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersPresenter_Factory;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizFragment;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizFragment_MembersInjector;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizPresenter;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkListInteractor_Factory;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkListFragment;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkListFragment_MembersInjector;
import com.lanvovia.anyevent.modules.weblinks.presentation.WebLinkListPresenter_Factory;
import com.lanvovia.anyevent.ui.agenda.AddEventToAgendaFragment;
import com.lanvovia.anyevent.ui.agenda.AddEventToAgendaFragment_MembersInjector;
import com.lanvovia.anyevent.ui.agenda.AddEventToAgendaPresenter_Factory;
import com.lanvovia.anyevent.ui.agenda.AgendaActivity;
import com.lanvovia.anyevent.ui.agenda.AgendaActivity_MembersInjector;
import com.lanvovia.anyevent.ui.agenda.AgendaPresenter_Factory;
import com.lanvovia.anyevent.ui.agenda.CalendarListActivity;
import com.lanvovia.anyevent.ui.agenda.CalendarListActivity_MembersInjector;
import com.lanvovia.anyevent.ui.agenda.CalendarListPresenter_Factory;
import com.lanvovia.anyevent.ui.agenda.CalendarSyncSettingsPresenter_Factory;
import com.lanvovia.anyevent.ui.agenda.CalendarsSyncSettingsActivity;
import com.lanvovia.anyevent.ui.agenda.CalendarsSyncSettingsActivity_MembersInjector;
import com.lanvovia.anyevent.ui.attendees.AttendeeListActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeListActivity_MembersInjector;
import com.lanvovia.anyevent.ui.attendees.AttendeeListPresenter_Factory;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileFragment;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileFragment_MembersInjector;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfilePresenter_Factory;
import com.lanvovia.anyevent.ui.attendees.AttendeesFilterFragment;
import com.lanvovia.anyevent.ui.attendees.AttendeesFilterFragment_MembersInjector;
import com.lanvovia.anyevent.ui.attendees.AttendeesFilterPresenter;
import com.lanvovia.anyevent.ui.attendees.AttendeesFilterPresenter_Factory;
import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferencePresenter_Factory;
import com.lanvovia.anyevent.ui.base.BaseDialogFragment;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerPresenter;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerPresenter_Factory;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsFragment;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.conferences.ConferencesPresenter_Factory;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity_MembersInjector;
import com.lanvovia.anyevent.ui.dashboard.DashboardModulesFragment;
import com.lanvovia.anyevent.ui.dashboard.DashboardModulesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.dashboard.DashboardModulesPresenter_Factory;
import com.lanvovia.anyevent.ui.dashboard.DashboardPresenter_Factory;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimerPresenter_Factory;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.participants.DiscussionThreadParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.DiscussionThreadParticipantsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.participants.DiscussionThreadParticipantsPresenter_Factory;
import com.lanvovia.anyevent.ui.discussions.participants.manage.AddParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.manage.AddParticipantsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.participants.manage.AddParticipantsPresenter_Factory;
import com.lanvovia.anyevent.ui.discussions.participants.manage.RemoveParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.manage.RemoveParticipantsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.participants.manage.RemoveParticipantsPresenter_Factory;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadFragment;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadPresenter_Factory;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsFragment;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsPresenter_Factory;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListFragment;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListFragment_MembersInjector;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListPresenter_Factory;
import com.lanvovia.anyevent.ui.editors.FilterEditorActivity;
import com.lanvovia.anyevent.ui.editors.FilterEditorActivity_MembersInjector;
import com.lanvovia.anyevent.ui.editors.FilterEditorPresenter_Factory;
import com.lanvovia.anyevent.ui.editors.RichTextEditorActivity;
import com.lanvovia.anyevent.ui.editors.RichTextEditorActivity_MembersInjector;
import com.lanvovia.anyevent.ui.editors.RichTextEditorPresenter_Factory;
import com.lanvovia.anyevent.ui.gallery.GalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryActivity_MembersInjector;
import com.lanvovia.anyevent.ui.gallery.GalleryPresenter_Factory;
import com.lanvovia.anyevent.ui.info.InfoActivity;
import com.lanvovia.anyevent.ui.info.InfoActivity_MembersInjector;
import com.lanvovia.anyevent.ui.info.InfoPresenter_Factory;
import com.lanvovia.anyevent.ui.list.assets.AssetsFragment;
import com.lanvovia.anyevent.ui.list.assets.AssetsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.list.assets.AssetsPresenter_Factory;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsFragment;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.list.details.ItemPresenter_Factory;
import com.lanvovia.anyevent.ui.list.items.ItemsFilterFragment;
import com.lanvovia.anyevent.ui.list.items.ItemsFilterFragment_MembersInjector;
import com.lanvovia.anyevent.ui.list.items.ItemsFilterPresenter_Factory;
import com.lanvovia.anyevent.ui.list.items.ItemsPresenter;
import com.lanvovia.anyevent.ui.list.items.ItemsPresenter_Factory;
import com.lanvovia.anyevent.ui.list.items.ListModuleActivity;
import com.lanvovia.anyevent.ui.list.items.ListModuleActivity_MembersInjector;
import com.lanvovia.anyevent.ui.localarea.LocalAreaActivity;
import com.lanvovia.anyevent.ui.localarea.LocalAreaActivity_MembersInjector;
import com.lanvovia.anyevent.ui.localarea.LocalAreaPresenter_Factory;
import com.lanvovia.anyevent.ui.localarea.PlaceCategoryFilterFragment;
import com.lanvovia.anyevent.ui.localarea.PlaceCategoryFilterFragment_MembersInjector;
import com.lanvovia.anyevent.ui.localarea.PlaceCategoryFilterPresenter_Factory;
import com.lanvovia.anyevent.ui.localarea.details.PlaceActivity;
import com.lanvovia.anyevent.ui.localarea.details.PlaceActivity_MembersInjector;
import com.lanvovia.anyevent.ui.localarea.details.PlacePresenter_Factory;
import com.lanvovia.anyevent.ui.notes.NotesActivity;
import com.lanvovia.anyevent.ui.notes.NotesActivity_MembersInjector;
import com.lanvovia.anyevent.ui.notes.NotesFragment;
import com.lanvovia.anyevent.ui.notes.NotesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.notes.NotesModulePresenter_Factory;
import com.lanvovia.anyevent.ui.notes.NotesPresenter_Factory;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailFragment;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailFragment_MembersInjector;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailPresenter_Factory;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditFragment_MembersInjector;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditPresenter_Factory;
import com.lanvovia.anyevent.ui.notes.edit.NoteEventsDialogFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteEventsDialogFragment_MembersInjector;
import com.lanvovia.anyevent.ui.notes.edit.NoteEventsPresenter_Factory;
import com.lanvovia.anyevent.ui.notes.edit.NoteTagsDialogFragment;
import com.lanvovia.anyevent.ui.notes.edit.NoteTagsDialogFragment_MembersInjector;
import com.lanvovia.anyevent.ui.notes.edit.NoteTagsPresenter_Factory;
import com.lanvovia.anyevent.ui.orgchart.OrgChartFragment;
import com.lanvovia.anyevent.ui.orgchart.OrgChartFragment_MembersInjector;
import com.lanvovia.anyevent.ui.orgchart.OrgChartPresenter_Factory;
import com.lanvovia.anyevent.ui.profile.ChangePasswordFragment;
import com.lanvovia.anyevent.ui.profile.ChangePasswordFragment_MembersInjector;
import com.lanvovia.anyevent.ui.profile.ChangePasswordPresenter;
import com.lanvovia.anyevent.ui.profile.ChangePasswordPresenter_Factory;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationFragment;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationFragment_MembersInjector;
import com.lanvovia.anyevent.ui.profile.CompleteRegistrationPresenter_Factory;
import com.lanvovia.anyevent.ui.profile.EditProfileFragment;
import com.lanvovia.anyevent.ui.profile.EditProfileFragment_MembersInjector;
import com.lanvovia.anyevent.ui.profile.EditProfilePresenter;
import com.lanvovia.anyevent.ui.profile.EditProfilePresenter_Factory;
import com.lanvovia.anyevent.ui.resources.ResourceFeedbackDialogFragment;
import com.lanvovia.anyevent.ui.resources.ResourceFeedbackDialogFragment_MembersInjector;
import com.lanvovia.anyevent.ui.resources.ResourceFeedbackPresenter_Factory;
import com.lanvovia.anyevent.ui.resources.ResourceRelatedEventsFragment;
import com.lanvovia.anyevent.ui.resources.ResourceRelatedEventsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.resources.ResourceRelatedEventsPresenter_Factory;
import com.lanvovia.anyevent.ui.resources.ResourcesFilterFragment;
import com.lanvovia.anyevent.ui.resources.ResourcesFilterFragment_MembersInjector;
import com.lanvovia.anyevent.ui.resources.ResourcesFilterPresenter_Factory;
import com.lanvovia.anyevent.ui.resources.ResourcesListFragment;
import com.lanvovia.anyevent.ui.resources.ResourcesListFragment_MembersInjector;
import com.lanvovia.anyevent.ui.resources.ResourcesListPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.PickRoomActivity;
import com.lanvovia.anyevent.ui.schedule.PickRoomActivity_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.PickRoomPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.ScheduleFilterFragment;
import com.lanvovia.anyevent.ui.schedule.ScheduleFilterFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.ScheduleFilterPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.ScheduleModulePresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.SetupEventReminderDialogFragment;
import com.lanvovia.anyevent.ui.schedule.SetupEventReminderDialogFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.SetupEventReminderPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventAttendeesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventAttendeesPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventOwnersFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventOwnersFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.attendees.AddEventOwnersPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.attendees.EventAttendeesRequestsFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.EventAttendeesRequestsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.attendees.EventAttendeesRequestsPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventAttendeesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventAttendeesPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventOwnersFragment;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventOwnersFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.attendees.RemoveEventOwnersPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.details.EventAttendeesFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventAttendeesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.details.EventAttendeesPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.details.EventNotesFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventNotesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.details.EventNotesPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.details.EventPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.details.EventResourcesFragment;
import com.lanvovia.anyevent.ui.schedule.details.EventResourcesFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.details.EventResourcesPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditFragment;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.listitems.AddEventSectionListItemsFragment;
import com.lanvovia.anyevent.ui.schedule.listitems.AddEventSectionListItemsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.listitems.AddEventSectionListItemsPresenter_Factory;
import com.lanvovia.anyevent.ui.schedule.listitems.EditEventSectionListItemsFragment;
import com.lanvovia.anyevent.ui.schedule.listitems.EditEventSectionListItemsFragment_MembersInjector;
import com.lanvovia.anyevent.ui.schedule.listitems.EditEventSectionListItemsPresenter_Factory;
import com.lanvovia.anyevent.ui.settings.SettingsActivity;
import com.lanvovia.anyevent.ui.settings.SettingsActivity_MembersInjector;
import com.lanvovia.anyevent.ui.settings.SettingsPresenter;
import com.lanvovia.anyevent.ui.settings.SettingsPresenter_Factory;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity_MembersInjector;
import com.lanvovia.anyevent.ui.splash.SplashPresenter_Factory;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailFragment;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailFragment_MembersInjector;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailPresenter_Factory;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListFragment;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListFragment_MembersInjector;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance owns its own set of memoized presenter providers, and every ActivityComponentImpl
 * or FragmentComponentImpl created from it reads those same providers, so screens injected through
 * one instance share presenters. A second instance made with builder() starts with empty caches
 * and hands out new presenters. The constructor is private, so instances only come from
 * Builder.build(), which refuses to run without an application component.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  /**
   * Read directly by the inner components at injection time for theme manager, analytics, data
   * manager, context and repositories, instead of through the provider fields below. It is
   * non-null here because the builder setter rejects null and build() throws when it was never
   * set.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Passed as the first argument to every presenter factory in initialize. It caches nothing, so
   * each get() asks the application component again and re-checks the result for null.
   */
  private ContextProvider contextProvider;

  /**
   * Second argument to most presenter factories and to the quiz and web-link interactor factories;
   * like the context provider, it forwards each get() to the application component.
   */
  private DataManagerProvider dataManagerProvider;

  /**
   * Declared as a raw Provider, so get() yields Object, which is handed straight to the
   * conference-presenter injector methods. Because it is wrapped in DoubleCheck, every activity
   * that receives a conference presenter through this instance gets the same object.
   */
  private Provider baseConferencePresenterProvider;

  /**
   * Shared by the drawer, disclaimer, conferences and change-password presenter factories and by
   * the auth interactor factory.
   */
  private AuthRepositoryProvider authRepositoryProvider;

  /**
   * Typed and memoized; injections of BaseNavigationDrawerActivity and DashboardActivity both read
   * it, so they share one drawer presenter per component instance.
   */
  private Provider<BaseNavigationDrawerPresenter> baseNavigationDrawerPresenterProvider;

  /**
   * Held as the bare factory with no DoubleCheck wrapper, so this component does not cache the
   * interactor itself. It is consumed only by the login-SAML and auth presenter factories, which
   * are memoized, so it is asked for when each of those presenters is first built.
   */
  private AuthInteractor_Factory authInteractorProvider;

  /**
   * Consulted only by presenter factories; the inject methods fetch the analytics logger straight
   * from applicationComponent instead of through this field.
   */
  private AnalyticsProvider analyticsProvider;

  private Provider<LoginSamlPresenter> loginSamlPresenterProvider;

  private Provider dashboardPresenterProvider;

  private Provider scheduleModulePresenterProvider;

  private Provider eventPresenterProvider;

  private Provider browserPresenterProvider;

  private Provider disclaimerPresenterProvider;

  private Provider notesModulePresenterProvider;

  private Provider agendaPresenterProvider;

  private Provider calendarSyncSettingsPresenterProvider;

  private Provider calendarListPresenterProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider infoPresenterProvider;

  private Provider richTextEditorPresenterProvider;

  private Provider filterEditorPresenterProvider;

  private Provider localAreaPresenterProvider;

  private Provider placePresenterProvider;

  private Provider splashPresenterProvider;

  private Provider pickRoomPresenterProvider;

  private Provider<ItemsPresenter> itemsPresenterProvider;

  private Provider attendeeListPresenterProvider;

  private Provider galleryPresenterProvider;

  /**
   * Feeds both the quiz-module and quiz-start interactor factories. The per-injection quiz,
   * leader-board and answers presenters do not use it; their helpers call baseQuizRepository() on
   * the application component directly.
   */
  private BaseQuizRepositoryProvider baseQuizRepositoryProvider;

  /**
   * Unwrapped factory captured by the quiz-module presenter factory; it draws on the quiz
   * repository and data manager providers.
   */
  private QuizModuleInteractor_Factory quizModuleInteractorProvider;

  private Provider quizModulePresenterProvider;

  private Provider<AuthPresenter> authPresenterProvider;

  private Provider conferencesPresenterProvider;

  /**
   * Used by the dashboard-modules presenter factory and by the web-link list interactor factory.
   */
  private WebLinkRepositoryProvider webLinkRepositoryProvider;

  private Provider dashboardModulesPresenterProvider;

  private Provider discussionThreadListPresenterProvider;

  private Provider discussionThreadPresenterProvider;

  private Provider discussionThreadParticipantsPresenterProvider;

  private Provider discussionThreadSettingsPresenterProvider;

  private Provider addParticipantsPresenterProvider;

  private Provider removeParticipantsPresenterProvider;

  private Provider<EditProfilePresenter> editProfilePresenterProvider;

  private Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  private Provider resourcesListPresenterProvider;

  private Provider resourcesFilterPresenterProvider;

  private Provider resourceRelatedEventsPresenterProvider;

  private Provider attendeeProfilePresenterProvider;

  /**
   * Unwrapped like the other interactor factories; only the web-link list presenter factory
   * captures it.
   */
  private WebLinkListInteractor_Factory webLinkListInteractorProvider;

  private Provider webLinkListPresenterProvider;

  private Provider updatePostListPresenterProvider;

  private Provider updatePostDetailPresenterProvider;

  private Provider itemPresenterProvider;

  private Provider eventDetailsPresenterProvider;

  private Provider eventResourcesPresenterProvider;

  private Provider eventNotesPresenterProvider;

  private Provider assetsPresenterProvider;

  private Provider orgChartPresenterProvider;

  private Provider notesPresenterProvider;

  private Provider noteDetailPresenterProvider;

  private Provider noteEditPresenterProvider;

  private Provider noteTagsPresenterProvider;

  private Provider noteEventsPresenterProvider;

  private Provider eventAttendeesPresenterProvider;

  private Provider completeRegistrationPresenterProvider;

  private Provider removeEventAttendeesPresenterProvider;

  private Provider addEventAttendeesPresenterProvider;

  private Provider addEventOwnersPresenterProvider;

  private Provider removeEventOwnersPresenterProvider;

  private Provider eventEditPresenterProvider;

  private Provider eventAttendeesRequestsPresenterProvider;

  private Provider scheduleFilterPresenterProvider;

  private Provider itemsFilterPresenterProvider;

  private Provider placeCategoryFilterPresenterProvider;

  private Provider<AttendeesFilterPresenter> attendeesFilterPresenterProvider;

  private Provider setupEventReminderPresenterProvider;

  /**
   * Unwrapped interactor factory captured only by the quiz-start presenter factory, built from the
   * same quiz repository provider as the quiz-module interactor.
   */
  private QuizStartInteractor_Factory quizStartInteractorProvider;

  private Provider<QuizStartPresenter> quizStartPresenterProvider;

  private Provider resourceFeedbackPresenterProvider;

  /**
   * All wiring is done in initialize; the builder has already guaranteed that its application
   * component is set.
   */
  private DaggerConfigPersistentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers, since Builder's constructor is private. The returned builder must
   * receive an application component before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates only provider objects. No presenter, interactor or service is constructed here,
   * because DoubleCheck defers the wrapped factory until the first get(). The statements are
   * ordered so each provider field is assigned before a later factory call captures it. Each
   * create call receives the field's value at that moment, so moving, for example, the
   * contextProvider assignment below its first use would pass null into
   * BaseConferencePresenter_Factory.create.
   */
  private void initialize(final Builder builder) {

    // Stored so the inner components and helper methods can call the application component
    // directly, bypassing the provider wrappers.
    this.applicationComponent = builder.applicationComponent;
    // Each adapter keeps its own reference to the application component and calls it lazily, so
    // building these wrappers touches nothing inside the application component yet.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.dataManagerProvider = new DataManagerProvider(builder.applicationComponent);
    // DoubleCheck.provider gives thread-safe memoization: the first get() runs the factory with
    // context and data manager, and every later call, from any activity component of this
    // instance, returns that same presenter.
    this.baseConferencePresenterProvider =
        DoubleCheck.provider(BaseConferencePresenter_Factory.create(contextProvider, dataManagerProvider));
    // Created just before its first consumer, the drawer presenter factory, which needs it as its
    // third argument.
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.applicationComponent);
    // The drawer presenter factory receives context, data manager and auth repository providers;
    // DoubleCheck ensures the drawer and dashboard activities injected through this instance share
    // the result.
    this.baseNavigationDrawerPresenterProvider =
        DoubleCheck.provider(
            BaseNavigationDrawerPresenter_Factory.create(
                contextProvider, dataManagerProvider, authRepositoryProvider));
    // Both the login-SAML and auth presenter factories below capture this one factory object, each
    // passing it as the interactor source when the presenter is first built.
    this.authInteractorProvider =
        AuthInteractor_Factory.create(authRepositoryProvider, dataManagerProvider);
    // Assigned before the login-SAML presenter, its first consumer; nine presenter factories below
    // take it as an argument.
    this.analyticsProvider = new AnalyticsProvider(builder.applicationComponent);
    // Built from context, the auth interactor factory and analytics; it does not receive the data
    // manager directly, only through the interactor.
    this.loginSamlPresenterProvider =
        DoubleCheck.provider(
            LoginSamlPresenter_Factory.create(
                contextProvider, authInteractorProvider, analyticsProvider));
    // Memoized separately from the drawer presenter even though DashboardActivity receives both;
    // the dashboard presenter is built from context and data manager only.
    this.dashboardPresenterProvider =
        DoubleCheck.provider(DashboardPresenter_Factory.create(contextProvider, dataManagerProvider));
    // One of the presenters that also receives analytics, alongside context and data manager.
    this.scheduleModulePresenterProvider =
        DoubleCheck.provider(
            ScheduleModulePresenter_Factory.create(
                contextProvider, dataManagerProvider, analyticsProvider));
    // Injected into EventDetailsActivity; the event-details fragment uses a different presenter
    // provider, so the activity and its fragment do not share a presenter object.
    this.eventPresenterProvider =
        DoubleCheck.provider(EventPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Needs only the context provider, so creating this presenter never touches the data manager.
    this.browserPresenterProvider =
        DoubleCheck.provider(BrowserPresenter_Factory.create(contextProvider));
    // Receives the auth repository as well as context and data manager, matching the drawer
    // presenter's argument list.
    this.disclaimerPresenterProvider =
        DoubleCheck.provider(
            DisclaimerPresenter_Factory.create(
                contextProvider, dataManagerProvider, authRepositoryProvider));
    // Injected into NotesActivity; NotesFragment draws from a separate notes presenter provider,
    // so the two screens get different presenter objects.
    this.notesModulePresenterProvider =
        DoubleCheck.provider(
            NotesModulePresenter_Factory.create(contextProvider, dataManagerProvider));
    // Takes analytics as a third argument, in addition to context and data manager.
    this.agendaPresenterProvider =
        DoubleCheck.provider(
            AgendaPresenter_Factory.create(contextProvider, dataManagerProvider, analyticsProvider));
    // Backs the calendar sync settings activity, which receives no conference presenter during
    // injection.
    this.calendarSyncSettingsPresenterProvider =
        DoubleCheck.provider(
            CalendarSyncSettingsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Context only; the data manager is not wired into this presenter.
    this.calendarListPresenterProvider =
        DoubleCheck.provider(CalendarListPresenter_Factory.create(contextProvider));
    // Typed as SettingsPresenter, unlike most neighbouring raw providers, so get() is statically
    // typed; the memoization behaviour is the same.
    this.settingsPresenterProvider =
        DoubleCheck.provider(SettingsPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.infoPresenterProvider =
        DoubleCheck.provider(InfoPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Context-only presenter; the same shape is used for the filter editor presenter that follows.
    this.richTextEditorPresenterProvider =
        DoubleCheck.provider(RichTextEditorPresenter_Factory.create(contextProvider));
    this.filterEditorPresenterProvider =
        DoubleCheck.provider(FilterEditorPresenter_Factory.create(contextProvider));
    // Shared by every LocalAreaActivity injected through this instance.
    this.localAreaPresenterProvider =
        DoubleCheck.provider(LocalAreaPresenter_Factory.create(contextProvider, dataManagerProvider));
    // The place presenter gets only context, while the local area presenter above also gets the
    // data manager.
    this.placePresenterProvider =
        DoubleCheck.provider(PlacePresenter_Factory.create(contextProvider));
    // Used by SplashActivity, which, like the browser and login activities, gets no conference
    // presenter.
    this.splashPresenterProvider =
        DoubleCheck.provider(SplashPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Shared by every PickRoomActivity injected through this component instance.
    this.pickRoomPresenterProvider =
        DoubleCheck.provider(PickRoomPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Typed as ItemsPresenter and injected into ListModuleActivity; the item-details fragment uses
    // the separate itemPresenterProvider.
    this.itemsPresenterProvider =
        DoubleCheck.provider(ItemsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Memoized like the others, so re-injecting an AttendeeListActivity after recreation through
    // the same instance returns the presenter built the first time.
    this.attendeeListPresenterProvider =
        DoubleCheck.provider(
            AttendeeListPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Gallery presenter built from context and data manager on first request.
    this.galleryPresenterProvider =
        DoubleCheck.provider(GalleryPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Created late, right before the quiz-module interactor factory that first needs it; it later
    // also feeds the quiz-start interactor factory.
    this.baseQuizRepositoryProvider = new BaseQuizRepositoryProvider(builder.applicationComponent);
    // The interactor factory combines the quiz repository and the data manager; the presenter
    // factory below receives it in place of a data manager.
    this.quizModuleInteractorProvider =
        QuizModuleInteractor_Factory.create(baseQuizRepositoryProvider, dataManagerProvider);
    // Because this presenter is memoized, the quiz-module interactor it received on first creation
    // stays attached to it for the life of this component instance.
    this.quizModulePresenterProvider =
        DoubleCheck.provider(
            QuizModulePresenter_Factory.create(contextProvider, quizModuleInteractorProvider));
    // Shares the auth interactor factory with the login-SAML presenter, and, like it, receives
    // analytics as a third argument.
    this.authPresenterProvider =
        DoubleCheck.provider(
            AuthPresenter_Factory.create(contextProvider, authInteractorProvider, analyticsProvider));
    // The only presenter factory here that receives four providers: context, data manager, auth
    // repository and analytics.
    this.conferencesPresenterProvider =
        DoubleCheck.provider(
            ConferencesPresenter_Factory.create(
                contextProvider, dataManagerProvider, authRepositoryProvider, analyticsProvider));
    // Created just before the dashboard-modules presenter, its first consumer, and reused later by
    // the web-link list interactor factory.
    this.webLinkRepositoryProvider = new WebLinkRepositoryProvider(builder.applicationComponent);
    // Receives the web-link repository as its third argument, so the dashboard modules screen can
    // read web links without going through an interactor.
    this.dashboardModulesPresenterProvider =
        DoubleCheck.provider(
            DashboardModulesPresenter_Factory.create(
                contextProvider, dataManagerProvider, webLinkRepositoryProvider));
    // Each discussion screen has its own memoized presenter provider, so the thread list, thread,
    // participants and settings fragments do not share a presenter with each other.
    this.discussionThreadListPresenterProvider =
        DoubleCheck.provider(
            DiscussionThreadListPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.discussionThreadPresenterProvider =
        DoubleCheck.provider(
            DiscussionThreadPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.discussionThreadParticipantsPresenterProvider =
        DoubleCheck.provider(
            DiscussionThreadParticipantsPresenter_Factory.create(
                contextProvider, dataManagerProvider));
    // Same context-and-data-manager shape as the other discussion presenters, cached
    // independently.
    this.discussionThreadSettingsPresenterProvider =
        DoubleCheck.provider(
            DiscussionThreadSettingsPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.addParticipantsPresenterProvider =
        DoubleCheck.provider(
            AddParticipantsPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.removeParticipantsPresenterProvider =
        DoubleCheck.provider(
            RemoveParticipantsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Typed provider; every EditProfileFragment injected through this instance receives the same
    // EditProfilePresenter.
    this.editProfilePresenterProvider =
        DoubleCheck.provider(
            EditProfilePresenter_Factory.create(contextProvider, dataManagerProvider));
    // Receives the auth repository in addition to context and data manager, the same trio used by
    // the drawer and disclaimer presenters.
    this.changePasswordPresenterProvider =
        DoubleCheck.provider(
            ChangePasswordPresenter_Factory.create(
                contextProvider, dataManagerProvider, authRepositoryProvider));
    // The resources list, filter and related-events presenters are cached independently, so the
    // three resource fragments each get a different presenter.
    this.resourcesListPresenterProvider =
        DoubleCheck.provider(ResourcesListPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.resourcesFilterPresenterProvider =
        DoubleCheck.provider(
            ResourcesFilterPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.resourceRelatedEventsPresenterProvider =
        DoubleCheck.provider(
            ResourceRelatedEventsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Attendee profile presenter, separate from the attendee list and attendee filter presenters.
    this.attendeeProfilePresenterProvider =
        DoubleCheck.provider(
            AttendeeProfilePresenter_Factory.create(contextProvider, dataManagerProvider));
    // Combines the web-link repository and data manager; only the web-link list presenter factory
    // below captures it.
    this.webLinkListInteractorProvider =
        WebLinkListInteractor_Factory.create(webLinkRepositoryProvider, dataManagerProvider);
    // Built from context and the interactor factory rather than directly from the data manager.
    this.webLinkListPresenterProvider =
        DoubleCheck.provider(
            WebLinkListPresenter_Factory.create(contextProvider, webLinkListInteractorProvider));
    // The update-post list and detail presenters are cached separately; the detail one also
    // receives analytics.
    this.updatePostListPresenterProvider =
        DoubleCheck.provider(
            UpdatePostListPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Takes analytics as a third argument, like the event-details, note-detail and note-edit
    // presenters.
    this.updatePostDetailPresenterProvider =
        DoubleCheck.provider(
            UpdatePostDetailPresenter_Factory.create(
                contextProvider, dataManagerProvider, analyticsProvider));
    // Injected into ItemDetailsFragment; the list activity uses itemsPresenterProvider instead.
    this.itemPresenterProvider =
        DoubleCheck.provider(ItemPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Serves EventDetailsFragment, distinct from eventPresenterProvider, which serves the event
    // details activity.
    this.eventDetailsPresenterProvider =
        DoubleCheck.provider(
            EventDetailsPresenter_Factory.create(
                contextProvider, dataManagerProvider, analyticsProvider));
    this.eventResourcesPresenterProvider =
        DoubleCheck.provider(
            EventResourcesPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.eventNotesPresenterProvider =
        DoubleCheck.provider(EventNotesPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Assets presenter cached per component instance; the assets fragment also receives its
    // analytics logger twice during injection.
    this.assetsPresenterProvider =
        DoubleCheck.provider(AssetsPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.orgChartPresenterProvider =
        DoubleCheck.provider(OrgChartPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Serves NotesFragment, whereas NotesActivity uses notesModulePresenterProvider.
    this.notesPresenterProvider =
        DoubleCheck.provider(NotesPresenter_Factory.create(contextProvider, dataManagerProvider));
    // The note detail and note edit presenters both take analytics, context and data manager, but
    // are cached separately.
    this.noteDetailPresenterProvider =
        DoubleCheck.provider(
            NoteDetailPresenter_Factory.create(contextProvider, dataManagerProvider, analyticsProvider));
    this.noteEditPresenterProvider =
        DoubleCheck.provider(
            NoteEditPresenter_Factory.create(contextProvider, dataManagerProvider, analyticsProvider));
    // Context-only presenter for the note tags dialog; the note events dialog presenter below also
    // receives the data manager.
    this.noteTagsPresenterProvider =
        DoubleCheck.provider(NoteTagsPresenter_Factory.create(contextProvider));
    this.noteEventsPresenterProvider =
        DoubleCheck.provider(NoteEventsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Event attendee presenters for viewing, adding, removing and handling requests are each
    // memoized independently.
    this.eventAttendeesPresenterProvider =
        DoubleCheck.provider(
            EventAttendeesPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.completeRegistrationPresenterProvider =
        DoubleCheck.provider(
            CompleteRegistrationPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.removeEventAttendeesPresenterProvider =
        DoubleCheck.provider(
            RemoveEventAttendeesPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.addEventAttendeesPresenterProvider =
        DoubleCheck.provider(
            AddEventAttendeesPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.addEventOwnersPresenterProvider =
        DoubleCheck.provider(
            AddEventOwnersPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.removeEventOwnersPresenterProvider =
        DoubleCheck.provider(
            RemoveEventOwnersPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.eventEditPresenterProvider =
        DoubleCheck.provider(EventEditPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.eventAttendeesRequestsPresenterProvider =
        DoubleCheck.provider(
            EventAttendeesRequestsPresenter_Factory.create(contextProvider, dataManagerProvider));
    // The schedule, items, place-category and attendee filter presenters each have their own
    // cache, so the filter fragments do not share state through a common presenter.
    this.scheduleFilterPresenterProvider =
        DoubleCheck.provider(ScheduleFilterPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.itemsFilterPresenterProvider =
        DoubleCheck.provider(ItemsFilterPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.placeCategoryFilterPresenterProvider =
        DoubleCheck.provider(
            PlaceCategoryFilterPresenter_Factory.create(contextProvider, dataManagerProvider));
    // Typed as AttendeesFilterPresenter; otherwise the same as the neighbouring filter presenters.
    this.attendeesFilterPresenterProvider =
        DoubleCheck.provider(
            AttendeesFilterPresenter_Factory.create(contextProvider, dataManagerProvider));
    this.setupEventReminderPresenterProvider =
        DoubleCheck.provider(
            SetupEventReminderPresenter_Factory.create(contextProvider, dataManagerProvider));
    // A second interactor factory over the same quiz repository provider; it is independent of the
    // quiz-module interactor factory.
    this.quizStartInteractorProvider =
        QuizStartInteractor_Factory.create(baseQuizRepositoryProvider, dataManagerProvider);
    // Memoized, so the quiz-start interactor supplied on first creation stays attached to this
    // presenter for the life of the instance.
    this.quizStartPresenterProvider =
        DoubleCheck.provider(
            QuizStartPresenter_Factory.create(contextProvider, quizStartInteractorProvider));
    // The last memoized presenter; it serves the resource feedback dialog, which receives no
    // analytics logger.
    this.resourceFeedbackPresenterProvider =
        DoubleCheck.provider(
            ResourceFeedbackPresenter_Factory.create(contextProvider, dataManagerProvider));
  }

  /**
   * Returns a new inner component on every call. Because ActivityComponentImpl is an inner class,
   * it reads this instance's memoized providers and applicationComponent, so all activity
   * components from one instance share presenters. Passing null makes the constructor throw
   * NullPointerException.
   */
  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Like activityComponent, each call creates a fresh FragmentComponentImpl that shares this
   * instance's presenter caches. A null module is rejected with NullPointerException in the
   * constructor.
   */
  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  /**
   * Adapts context() to the Provider interface so factories can take it. It is a static nested
   * class with its own reference, so it holds no link to the outer component.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // Calls through on every get(); if the application component returns null, checkNotNull
      // throws NullPointerException with this message instead of letting null reach a presenter.
      return Preconditions.checkNotNull(
          applicationComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lazy adapter for the data manager; most presenter factories take this as their second
   * argument.
   */
  private static class DataManagerProvider implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    DataManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      // Re-fetched on every get(). Because the presenters are memoized, each cached presenter
      // keeps whichever data manager was returned when it was first built.
      return Preconditions.checkNotNull(
          applicationComponent.dataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Lazy adapter for the auth repository. It is consulted only by the drawer, disclaimer,
   * conferences and change-password presenters and by the auth interactor factory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final ApplicationComponent applicationComponent;

    AuthRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthRepository get() {
      // A null repository throws NullPointerException at the moment a dependent presenter is first
      // built, not when this provider is created in initialize.
      return Preconditions.checkNotNull(
          applicationComponent.authRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Lazy adapter over analytics() for presenter factories. Field injection of the analytics logger
   * into screens bypasses this class and calls the application component directly.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsLogger> {
    private final ApplicationComponent applicationComponent;

    AnalyticsProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsLogger get() {
      return Preconditions.checkNotNull(
          applicationComponent.analytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the quiz repository, captured by the quiz-module and quiz-start interactor
   * factories.
   */
  private static class BaseQuizRepositoryProvider implements Provider<QuizRepository> {
    private final ApplicationComponent applicationComponent;

    BaseQuizRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public QuizRepository get() {
      // As with the other adapters, the application component is only called when an interactor
      // factory asks for a repository, so a null result surfaces at first presenter creation.
      return Preconditions.checkNotNull(
          applicationComponent.baseQuizRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the web-link repository, read by the dashboard-modules presenter and the web-link
   * list interactor.
   */
  private static class WebLinkRepositoryProvider implements Provider<WebLinkRepository> {
    private final ApplicationComponent applicationComponent;

    WebLinkRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WebLinkRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.webLinkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fills activity fields in a fixed order: theme manager, analytics logger and data manager,
   * fetched from the application component on every call, then the conference presenter where the
   * activity receives one, then the screen's own presenter from the outer memoized providers. Two
   * activities of the same type injected through components made from the same outer instance
   * therefore share one presenter.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // Rejects a null module immediately, so activityComponent(null) fails before any injection
      // can run.
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }

    /**
     * Overload resolution uses the argument's static type, so a subclass passed through a
     * BaseActivity reference lands here and receives only the three base fields.
     */
    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Sets only the three base fields, with no presenter. Each field is requested at this moment;
     * if analytics() returns null, the theme manager has already been set and the data manager is
     * never reached, because checkNotNull throws first.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(BaseNavigationDrawerActivity activity) {
      injectBaseNavigationDrawerActivity(activity);
    }

    /**
     * Superclass fields first, then both the conference presenter and the drawer presenter. The
     * first drawer injection through this instance triggers construction with context, data
     * manager and auth repository; later ones reuse that presenter.
     */
    private BaseNavigationDrawerActivity injectBaseNavigationDrawerActivity(
        BaseNavigationDrawerActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseNavigationDrawerActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      BaseNavigationDrawerActivity_MembersInjector.injectMPresenter(
          instance, baseNavigationDrawerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BaseConferenceActivity activity) {
      injectBaseConferenceActivity(activity);
    }

    /**
     * Base fields, then the shared conference presenter. No screen-specific presenter is set for
     * this type.
     */
    private BaseConferenceActivity injectBaseConferenceActivity(BaseConferenceActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginSamlActivity activity) {
      injectLoginSamlActivity(activity);
    }

    /**
     * Receives no conference presenter, only the base fields and the login-SAML presenter, which
     * was built from context, the auth interactor factory and analytics.
     */
    private LoginSamlActivity injectLoginSamlActivity(LoginSamlActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      LoginSamlActivity_MembersInjector.injectMPresenter(
          instance, loginSamlPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }

    /**
     * Receives the drawer-level fields through the drawer injector, so it gets the conference
     * presenter, the drawer presenter and then its own dashboard presenter: three presenters in
     * all, each from a separate cache.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseNavigationDrawerActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      BaseNavigationDrawerActivity_MembersInjector.injectMPresenter(
          instance, baseNavigationDrawerPresenterProvider.get());
      // Set last, after the drawer-level fields, so any setter on the dashboard side sees the
      // inherited fields already in place.
      DashboardActivity_MembersInjector.injectMDashboardPresenter(
          instance, dashboardPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ScheduleModuleActivity activity) {
      injectScheduleModuleActivity(activity);
    }

    /**
     * Conference presenter followed by the schedule presenter, which was built with analytics as
     * well as context and data manager.
     */
    private ScheduleModuleActivity injectScheduleModuleActivity(ScheduleModuleActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      ScheduleModuleActivity_MembersInjector.injectMPresenter(
          instance, scheduleModulePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EventDetailsActivity activity) {
      injectEventDetailsActivity(activity);
    }

    /**
     * Gets eventPresenterProvider, not the provider used by EventDetailsFragment, so the activity
     * and its details fragment hold different presenter objects.
     */
    private EventDetailsActivity injectEventDetailsActivity(EventDetailsActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      EventDetailsActivity_MembersInjector.injectMPresenter(instance, eventPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    /**
     * No conference presenter here. The browser presenter depends only on context, so injecting
     * this activity never builds a data-manager-backed presenter.
     */
    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BrowserActivity_MembersInjector.injectMPresenter(instance, browserPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DisclaimersActivity activity) {
      injectDisclaimersActivity(activity);
    }

    /**
     * Base fields plus the disclaimer presenter; like the browser activity, it skips the
     * conference presenter.
     */
    private DisclaimersActivity injectDisclaimersActivity(DisclaimersActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      DisclaimersActivity_MembersInjector.injectMPresenter(
          instance, disclaimerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NotesActivity activity) {
      injectNotesActivity(activity);
    }

    /**
     * Receives the notes module presenter. NotesFragment is injected from a different cache, so
     * the activity and fragment do not share a presenter.
     */
    private NotesActivity injectNotesActivity(NotesActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      NotesActivity_MembersInjector.injectMPresenter(instance, notesModulePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AgendaActivity activity) {
      injectAgendaActivity(activity);
    }

    /**
     * Conference presenter, then the agenda presenter built with context, data manager and
     * analytics.
     */
    private AgendaActivity injectAgendaActivity(AgendaActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      AgendaActivity_MembersInjector.injectMPresenter(instance, agendaPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CalendarsSyncSettingsActivity activity) {
      injectCalendarsSyncSettingsActivity(activity);
    }

    /**
     * Skips the conference presenter, unlike the calendar list activity that follows.
     */
    private CalendarsSyncSettingsActivity injectCalendarsSyncSettingsActivity(
        CalendarsSyncSettingsActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CalendarsSyncSettingsActivity_MembersInjector.injectMPresenter(
          instance, calendarSyncSettingsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CalendarListActivity activity) {
      injectCalendarListActivity(activity);
    }

    /**
     * Conference presenter, then the context-only calendar list presenter.
     */
    private CalendarListActivity injectCalendarListActivity(CalendarListActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      CalendarListActivity_MembersInjector.injectMPresenter(
          instance, calendarListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Base fields, conference presenter, then the typed SettingsPresenter shared by every settings
     * activity injected through this instance.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      SettingsActivity_MembersInjector.injectMPresenter(instance, settingsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(InfoActivity activity) {
      injectInfoActivity(activity);
    }

    /**
     * Info presenter built from context and data manager on first use, then reused.
     */
    private InfoActivity injectInfoActivity(InfoActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      InfoActivity_MembersInjector.injectMPresenter(instance, infoPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RichTextEditorActivity activity) {
      injectRichTextEditorActivity(activity);
    }

    /**
     * The rich-text and filter editor activities both receive context-only presenters after the
     * conference presenter.
     */
    private RichTextEditorActivity injectRichTextEditorActivity(RichTextEditorActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      RichTextEditorActivity_MembersInjector.injectMPresenter(
          instance, richTextEditorPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterEditorActivity activity) {
      injectFilterEditorActivity(activity);
    }

    /**
     * Same ordering as the other conference activities; the filter editor presenter has no data
     * manager.
     */
    private FilterEditorActivity injectFilterEditorActivity(FilterEditorActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      FilterEditorActivity_MembersInjector.injectMPresenter(
          instance, filterEditorPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LocalAreaActivity activity) {
      injectLocalAreaActivity(activity);
    }

    /**
     * Local area presenter with context and data manager, after the conference presenter.
     */
    private LocalAreaActivity injectLocalAreaActivity(LocalAreaActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      LocalAreaActivity_MembersInjector.injectMPresenter(
          instance, localAreaPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PlaceActivity activity) {
      injectPlaceActivity(activity);
    }

    /**
     * Place presenter built from context alone; unlike the local area presenter it receives no
     * data manager.
     */
    private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      PlaceActivity_MembersInjector.injectMPresenter(instance, placePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Splash receives no conference presenter, so it never triggers construction of the shared
     * conference presenter.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      SplashActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PickRoomActivity activity) {
      injectPickRoomActivity(activity);
    }

    /**
     * Room picker presenter, shared across re-injections through the same component instance.
     */
    private PickRoomActivity injectPickRoomActivity(PickRoomActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      PickRoomActivity_MembersInjector.injectMPresenter(instance, pickRoomPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ListModuleActivity activity) {
      injectListModuleActivity(activity);
    }

    /**
     * The list activity receives the presenter from itemsPresenterProvider; item details fragments
     * use a different provider.
     */
    private ListModuleActivity injectListModuleActivity(ListModuleActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      ListModuleActivity_MembersInjector.injectMPresenter(instance, itemsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AttendeeListActivity activity) {
      injectAttendeeListActivity(activity);
    }

    /**
     * Attendee list presenter after the conference presenter; attendee profile and filter
     * fragments each use separate caches.
     */
    private AttendeeListActivity injectAttendeeListActivity(AttendeeListActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      AttendeeListActivity_MembersInjector.injectMPresenter(
          instance, attendeeListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GalleryActivity activity) {
      injectGalleryActivity(activity);
    }

    /**
     * Gallery presenter built from context and data manager on first use.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      GalleryActivity_MembersInjector.injectMPresenter(instance, galleryPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(QuizModuleActivity activity) {
      injectQuizModuleActivity(activity);
    }

    /**
     * Quiz-module presenter, whose interactor combines the quiz repository and data manager, set
     * after the conference presenter.
     */
    private QuizModuleActivity injectQuizModuleActivity(QuizModuleActivity instance) {
      BaseActivity_MembersInjector.injectMThemeManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.themeManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
          instance, baseConferencePresenterProvider.get());
      QuizModuleActivity_MembersInjector.injectMPresenter(
          instance, quizModulePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Most fragments get the analytics logger through BaseFragment's injector and then their
   * presenter. The note tags, note events, event reminder and resource feedback dialogs get only
   * their presenter. Most presenters come from the outer memoized providers, but the
   * add-to-agenda, section list item, quiz, leader board, answers and attendee badge presenters
   * are built by helper methods on every injection, so re-injecting those fragments yields a fresh
   * presenter and interactor each time.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      // Null is rejected here, so fragmentComponent(null) fails before any fragment is touched.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
    }

    /**
     * Sets no fields. Dialog fragments that need presenters are handled by their own typed
     * overloads, which run only if the caller's reference has that specific type.
     */
    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {}

    /**
     * Overload choice depends on the static type at the call site, so the caller must hold an
     * AuthFragment reference for this injection to run. The helper's return value is discarded.
     */
    @Override
    public void inject(AuthFragment authFragment) {
      injectAuthFragment(authFragment);
    }

    @Override
    public void inject(ConferenceCardsFragment conferenceCardsFragment) {
      injectConferenceCardsFragment(conferenceCardsFragment);
    }

    @Override
    public void inject(DashboardModulesFragment dashboardModulesFragment) {
      injectDashboardModulesFragment(dashboardModulesFragment);
    }

    @Override
    public void inject(DiscussionThreadListFragment discussionThreadListFragment) {
      injectDiscussionThreadListFragment(discussionThreadListFragment);
    }

    @Override
    public void inject(DiscussionThreadFragment discussionThreadFragment) {
      injectDiscussionThreadFragment(discussionThreadFragment);
    }

    @Override
    public void inject(DiscussionThreadParticipantsFragment discussionThreadParticipantsFragment) {
      injectDiscussionThreadParticipantsFragment(discussionThreadParticipantsFragment);
    }

    @Override
    public void inject(DiscussionThreadSettingsFragment discussionThreadSettingsFragment) {
      injectDiscussionThreadSettingsFragment(discussionThreadSettingsFragment);
    }

    @Override
    public void inject(AddParticipantsFragment addParticipantsFragment) {
      injectAddParticipantsFragment(addParticipantsFragment);
    }

    @Override
    public void inject(RemoveParticipantsFragment removeParticipantsFragment) {
      injectRemoveParticipantsFragment(removeParticipantsFragment);
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment(changePasswordFragment);
    }

    @Override
    public void inject(ResourcesListFragment resourcesListFragment) {
      injectResourcesListFragment(resourcesListFragment);
    }

    @Override
    public void inject(ResourcesFilterFragment resourcesFilterFragment) {
      injectResourcesFilterFragment(resourcesFilterFragment);
    }

    @Override
    public void inject(ResourceRelatedEventsFragment resourceRelatedEventsFragment) {
      injectResourceRelatedEventsFragment(resourceRelatedEventsFragment);
    }

    @Override
    public void inject(AttendeeProfileFragment attendeeProfileFragment) {
      injectAttendeeProfileFragment(attendeeProfileFragment);
    }

    @Override
    public void inject(WebLinkListFragment webLinkListFragment) {
      injectWebLinkListFragment(webLinkListFragment);
    }

    @Override
    public void inject(UpdatePostListFragment updatePostListFragment) {
      injectUpdatePostListFragment(updatePostListFragment);
    }

    @Override
    public void inject(UpdatePostDetailFragment updatePostDetailFragment) {
      injectUpdatePostDetailFragment(updatePostDetailFragment);
    }

    @Override
    public void inject(ItemDetailsFragment itemDetailsFragment) {
      injectItemDetailsFragment(itemDetailsFragment);
    }

    @Override
    public void inject(EventDetailsFragment eventDetailsFragment) {
      injectEventDetailsFragment(eventDetailsFragment);
    }

    @Override
    public void inject(EventResourcesFragment eventResourcesFragment) {
      injectEventResourcesFragment(eventResourcesFragment);
    }

    @Override
    public void inject(EventNotesFragment eventNotesFragment) {
      injectEventNotesFragment(eventNotesFragment);
    }

    @Override
    public void inject(AssetsFragment assetsFragment) {
      injectAssetsFragment(assetsFragment);
    }

    @Override
    public void inject(OrgChartFragment orgChartFragment) {
      injectOrgChartFragment(orgChartFragment);
    }

    @Override
    public void inject(NotesFragment notesFragment) {
      injectNotesFragment(notesFragment);
    }

    @Override
    public void inject(NoteDetailFragment noteDetailFragment) {
      injectNoteDetailFragment(noteDetailFragment);
    }

    @Override
    public void inject(NoteEditFragment noteEditFragment) {
      injectNoteEditFragment(noteEditFragment);
    }

    @Override
    public void inject(NoteTagsDialogFragment noteTagsDialogFragment) {
      injectNoteTagsDialogFragment(noteTagsDialogFragment);
    }

    @Override
    public void inject(NoteEventsDialogFragment noteEventsDialogFragment) {
      injectNoteEventsDialogFragment(noteEventsDialogFragment);
    }

    /**
     * Routes to a helper whose presenter is created fresh on each call rather than taken from a
     * cache.
     */
    @Override
    public void inject(AddEventToAgendaFragment addEventToAgendaFragment) {
      injectAddEventToAgendaFragment(addEventToAgendaFragment);
    }

    @Override
    public void inject(EventAttendeesFragment eventAttendeesFragment) {
      injectEventAttendeesFragment(eventAttendeesFragment);
    }

    @Override
    public void inject(CompleteRegistrationFragment completeRegistrationFragment) {
      injectCompleteRegistrationFragment(completeRegistrationFragment);
    }

    @Override
    public void inject(RemoveEventAttendeesFragment removeEventAttendeesFragment) {
      injectRemoveEventAttendeesFragment(removeEventAttendeesFragment);
    }

    @Override
    public void inject(AddEventAttendeesFragment addEventAttendeesFragment) {
      injectAddEventAttendeesFragment(addEventAttendeesFragment);
    }

    @Override
    public void inject(AddEventOwnersFragment addEventOwnersFragment) {
      injectAddEventOwnersFragment(addEventOwnersFragment);
    }

    @Override
    public void inject(RemoveEventOwnersFragment removeEventOwnersFragment) {
      injectRemoveEventOwnersFragment(removeEventOwnersFragment);
    }

    @Override
    public void inject(EventEditFragment eventEditFragment) {
      injectEventEditFragment(eventEditFragment);
    }

    @Override
    public void inject(EditEventSectionListItemsFragment editEventSectionListItemsFragment) {
      injectEditEventSectionListItemsFragment(editEventSectionListItemsFragment);
    }

    @Override
    public void inject(AddEventSectionListItemsFragment addEventSectionListItemsFragment) {
      injectAddEventSectionListItemsFragment(addEventSectionListItemsFragment);
    }

    @Override
    public void inject(EventAttendeesRequestsFragment eventAttendeesRequestsFragment) {
      injectEventAttendeesRequestsFragment(eventAttendeesRequestsFragment);
    }

    @Override
    public void inject(ScheduleFilterFragment scheduleFilterFragment) {
      injectScheduleFilterFragment(scheduleFilterFragment);
    }

    @Override
    public void inject(ItemsFilterFragment itemsFilterFragment) {
      injectItemsFilterFragment(itemsFilterFragment);
    }

    @Override
    public void inject(PlaceCategoryFilterFragment placeCategoryFilterFragment) {
      injectPlaceCategoryFilterFragment(placeCategoryFilterFragment);
    }

    @Override
    public void inject(AttendeesFilterFragment attendeesFilterFragment) {
      injectAttendeesFilterFragment(attendeesFilterFragment);
    }

    @Override
    public void inject(SetupEventReminderDialogFragment setupEventReminderDialogFragment) {
      injectSetupEventReminderDialogFragment(setupEventReminderDialogFragment);
    }

    @Override
    public void inject(QuizStartFragment quizStartFragment) {
      injectQuizStartFragment(quizStartFragment);
    }

    /**
     * Unlike the quiz start fragment, this path builds a new QuizPresenter and QuizInteractor
     * every time it is called.
     */
    @Override
    public void inject(QuizFragment quizFragment) {
      injectQuizFragment(quizFragment);
    }

    @Override
    public void inject(QuizLeaderBoardFragment quizLeaderBoardFragment) {
      injectQuizLeaderBoardFragment(quizLeaderBoardFragment);
    }

    @Override
    public void inject(QuizAnswersFragment quizAnswersFragment) {
      injectQuizAnswersFragment(quizAnswersFragment);
    }

    @Override
    public void inject(AttendeeBadgeFragment attendeeBadgeFragment) {
      injectAttendeeBadgeFragment(attendeeBadgeFragment);
    }

    @Override
    public void inject(ResourceFeedbackDialogFragment resourceFeedbackDialogFragment) {
      injectResourceFeedbackDialogFragment(resourceFeedbackDialogFragment);
    }

    /**
     * Analytics logger, then the auth presenter. That presenter shares its interactor factory with
     * the login-SAML presenter but is a separate object.
     */
    private AuthFragment injectAuthFragment(AuthFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AuthFragment_MembersInjector.injectMPresenter(instance, authPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the conferences presenter, the one built from four providers including auth repository
     * and analytics. The injector method here is named injectMConferencesPresenter, not
     * injectMPresenter.
     */
    private ConferenceCardsFragment injectConferenceCardsFragment(ConferenceCardsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ConferenceCardsFragment_MembersInjector.injectMConferencesPresenter(
          instance, conferencesPresenterProvider.get());
      return instance;
    }

    /**
     * The dashboard modules presenter was built with the web-link repository, so this fragment
     * reads web links through its presenter without an interactor.
     */
    private DashboardModulesFragment injectDashboardModulesFragment(
        DashboardModulesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      DashboardModulesFragment_MembersInjector.injectMPresenter(
          instance, dashboardModulesPresenterProvider.get());
      return instance;
    }

    /**
     * Thread list presenter from its own cache. Injecting this fragment twice through components
     * of the same outer instance returns the same presenter both times.
     */
    private DiscussionThreadListFragment injectDiscussionThreadListFragment(
        DiscussionThreadListFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      DiscussionThreadListFragment_MembersInjector.injectMPresenter(
          instance, discussionThreadListPresenterProvider.get());
      return instance;
    }

    /**
     * Single thread presenter, separate from the list, participants and settings presenters.
     */
    private DiscussionThreadFragment injectDiscussionThreadFragment(
        DiscussionThreadFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      DiscussionThreadFragment_MembersInjector.injectMPresenter(
          instance, discussionThreadPresenterProvider.get());
      return instance;
    }

    /**
     * Participants presenter, cached independently of the add and remove participant presenters.
     */
    private DiscussionThreadParticipantsFragment injectDiscussionThreadParticipantsFragment(
        DiscussionThreadParticipantsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      DiscussionThreadParticipantsFragment_MembersInjector.injectMPresenter(
          instance, discussionThreadParticipantsPresenterProvider.get());
      return instance;
    }

    /**
     * Settings presenter for a discussion thread, built from context and data manager on first
     * use.
     */
    private DiscussionThreadSettingsFragment injectDiscussionThreadSettingsFragment(
        DiscussionThreadSettingsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      DiscussionThreadSettingsFragment_MembersInjector.injectMPresenter(
          instance, discussionThreadSettingsPresenterProvider.get());
      return instance;
    }

    /**
     * Add-participants presenter, separate from the remove-participants presenter below.
     */
    private AddParticipantsFragment injectAddParticipantsFragment(AddParticipantsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AddParticipantsFragment_MembersInjector.injectMPresenter(
          instance, addParticipantsPresenterProvider.get());
      return instance;
    }

    /**
     * Remove-participants presenter from its own memoized provider.
     */
    private RemoveParticipantsFragment injectRemoveParticipantsFragment(
        RemoveParticipantsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      RemoveParticipantsFragment_MembersInjector.injectMPresenter(
          instance, removeParticipantsPresenterProvider.get());
      return instance;
    }

    /**
     * Typed EditProfilePresenter from a memoized provider; it is shared by edit-profile fragments
     * injected through this instance.
     */
    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EditProfileFragment_MembersInjector.injectMPresenter(
          instance, editProfilePresenterProvider.get());
      return instance;
    }

    /**
     * Change-password presenter, built with the auth repository in addition to context and data
     * manager.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ChangePasswordFragment_MembersInjector.injectMPresenter(
          instance, changePasswordPresenterProvider.get());
      return instance;
    }

    /**
     * Uses injectMResourcesListPresenter rather than injectMPresenter for the screen presenter.
     */
    private ResourcesListFragment injectResourcesListFragment(ResourcesListFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ResourcesListFragment_MembersInjector.injectMResourcesListPresenter(
          instance, resourcesListPresenterProvider.get());
      return instance;
    }

    /**
     * Filter presenter set through injectMResourcesFilterPresenter; it is cached separately from
     * the resources list presenter.
     */
    private ResourcesFilterFragment injectResourcesFilterFragment(
        ResourcesFilterFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ResourcesFilterFragment_MembersInjector.injectMResourcesFilterPresenter(
          instance, resourcesFilterPresenterProvider.get());
      return instance;
    }

    /**
     * Related-events presenter for a resource, cached per component instance.
     */
    private ResourceRelatedEventsFragment injectResourceRelatedEventsFragment(
        ResourceRelatedEventsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ResourceRelatedEventsFragment_MembersInjector.injectMPresenter(
          instance, resourceRelatedEventsPresenterProvider.get());
      return instance;
    }

    /**
     * Attendee profile presenter from its own cache, not the attendee list presenter.
     */
    private AttendeeProfileFragment injectAttendeeProfileFragment(
        AttendeeProfileFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AttendeeProfileFragment_MembersInjector.injectMPresenter(
          instance, attendeeProfilePresenterProvider.get());
      return instance;
    }

    /**
     * The web-link list presenter reaches data through the web-link list interactor, which
     * combines the web-link repository and data manager.
     */
    private WebLinkListFragment injectWebLinkListFragment(WebLinkListFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      WebLinkListFragment_MembersInjector.injectMPresenter(instance, webLinkListPresenterProvider.get());
      return instance;
    }

    /**
     * Update-post list presenter, separate from the detail presenter below.
     */
    private UpdatePostListFragment injectUpdatePostListFragment(UpdatePostListFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      UpdatePostListFragment_MembersInjector.injectMPresenter(
          instance, updatePostListPresenterProvider.get());
      return instance;
    }

    /**
     * Detail presenter built with analytics, context and data manager.
     */
    private UpdatePostDetailFragment injectUpdatePostDetailFragment(
        UpdatePostDetailFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      UpdatePostDetailFragment_MembersInjector.injectMPresenter(
          instance, updatePostDetailPresenterProvider.get());
      return instance;
    }

    /**
     * Item details presenter from itemPresenterProvider, distinct from the items presenter given
     * to the list activity.
     */
    private ItemDetailsFragment injectItemDetailsFragment(ItemDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ItemDetailsFragment_MembersInjector.injectMPresenter(instance, itemPresenterProvider.get());
      return instance;
    }

    /**
     * Event details presenter with analytics, distinct from the presenter injected into
     * EventDetailsActivity.
     */
    private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventDetailsFragment_MembersInjector.injectMPresenter(
          instance, eventDetailsPresenterProvider.get());
      return instance;
    }

    /**
     * Event resources presenter, cached per component instance.
     */
    private EventResourcesFragment injectEventResourcesFragment(EventResourcesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventResourcesFragment_MembersInjector.injectMPresenter(
          instance, eventResourcesPresenterProvider.get());
      return instance;
    }

    /**
     * Event notes presenter, separate from both notes presenters used by the notes activity and
     * notes fragment.
     */
    private EventNotesFragment injectEventNotesFragment(EventNotesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventNotesFragment_MembersInjector.injectMPresenter(instance, eventNotesPresenterProvider.get());
      return instance;
    }

    /**
     * The analytics logger is injected twice, first through BaseFragment's injector and then
     * through AssetsFragment's own, and each call asks the application component again. The
     * presenter is set between the two analytics injections.
     */
    private AssetsFragment injectAssetsFragment(AssetsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AssetsFragment_MembersInjector.injectMPresenter(instance, assetsPresenterProvider.get());
      AssetsFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Org chart presenter from its memoized provider, after the analytics logger.
     */
    private OrgChartFragment injectOrgChartFragment(OrgChartFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      OrgChartFragment_MembersInjector.injectMPresenter(instance, orgChartPresenterProvider.get());
      return instance;
    }

    /**
     * Receives the presenter from notesPresenterProvider; NotesActivity uses
     * notesModulePresenterProvider instead.
     */
    private NotesFragment injectNotesFragment(NotesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      NotesFragment_MembersInjector.injectMPresenter(instance, notesPresenterProvider.get());
      return instance;
    }

    /**
     * Note detail presenter, built with analytics as well as context and data manager.
     */
    private NoteDetailFragment injectNoteDetailFragment(NoteDetailFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      NoteDetailFragment_MembersInjector.injectMPresenter(instance, noteDetailPresenterProvider.get());
      return instance;
    }

    /**
     * Note edit presenter, cached separately from the note detail presenter even though both take
     * the same three providers.
     */
    private NoteEditFragment injectNoteEditFragment(NoteEditFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      NoteEditFragment_MembersInjector.injectMPresenter(instance, noteEditPresenterProvider.get());
      return instance;
    }

    /**
     * No analytics logger is set; only the context-only note tags presenter is injected.
     */
    private NoteTagsDialogFragment injectNoteTagsDialogFragment(NoteTagsDialogFragment instance) {
      NoteTagsDialogFragment_MembersInjector.injectMPresenter(instance, noteTagsPresenterProvider.get());
      return instance;
    }

    /**
     * Like the tags dialog, this dialog receives only its presenter, which also carries the data
     * manager.
     */
    private NoteEventsDialogFragment injectNoteEventsDialogFragment(
        NoteEventsDialogFragment instance) {
      NoteEventsDialogFragment_MembersInjector.injectMPresenter(
          instance, noteEventsPresenterProvider.get());
      return instance;
    }

    /**
     * Analytics first, then a presenter freshly created by getAddEventToAgendaPresenter, so each
     * injection gets a new presenter even within one component instance.
     */
    private AddEventToAgendaFragment injectAddEventToAgendaFragment(
        AddEventToAgendaFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AddEventToAgendaFragment_MembersInjector.injectMPresenter(
          instance, getAddEventToAgendaPresenter());
      return instance;
    }

    /**
     * Event attendees presenter from its memoized provider.
     */
    private EventAttendeesFragment injectEventAttendeesFragment(EventAttendeesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventAttendeesFragment_MembersInjector.injectMPresenter(
          instance, eventAttendeesPresenterProvider.get());
      return instance;
    }

    /**
     * Complete-registration presenter, cached per component instance.
     */
    private CompleteRegistrationFragment injectCompleteRegistrationFragment(
        CompleteRegistrationFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      CompleteRegistrationFragment_MembersInjector.injectMPresenter(
          instance, completeRegistrationPresenterProvider.get());
      return instance;
    }

    /**
     * Remove-attendees presenter; the add, owners and requests variants below each have their own
     * cache.
     */
    private RemoveEventAttendeesFragment injectRemoveEventAttendeesFragment(
        RemoveEventAttendeesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      RemoveEventAttendeesFragment_MembersInjector.injectMPresenter(
          instance, removeEventAttendeesPresenterProvider.get());
      return instance;
    }

    /**
     * Add-attendees presenter, separate from the remove-attendees one.
     */
    private AddEventAttendeesFragment injectAddEventAttendeesFragment(
        AddEventAttendeesFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AddEventAttendeesFragment_MembersInjector.injectMPresenter(
          instance, addEventAttendeesPresenterProvider.get());
      return instance;
    }

    /**
     * Add-owners presenter from its own memoized provider.
     */
    private AddEventOwnersFragment injectAddEventOwnersFragment(AddEventOwnersFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AddEventOwnersFragment_MembersInjector.injectMPresenter(
          instance, addEventOwnersPresenterProvider.get());
      return instance;
    }

    /**
     * Remove-owners presenter from its own memoized provider.
     */
    private RemoveEventOwnersFragment injectRemoveEventOwnersFragment(
        RemoveEventOwnersFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      RemoveEventOwnersFragment_MembersInjector.injectMPresenter(
          instance, removeEventOwnersPresenterProvider.get());
      return instance;
    }

    /**
     * Event edit presenter, shared across event edit fragments injected through this instance.
     */
    private EventEditFragment injectEventEditFragment(EventEditFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventEditFragment_MembersInjector.injectMPresenter(instance, eventEditPresenterProvider.get());
      return instance;
    }

    /**
     * Presenter built new on each call by getEditEventSectionListItemsPresenter, so two injections
     * never share it.
     */
    private EditEventSectionListItemsFragment injectEditEventSectionListItemsFragment(
        EditEventSectionListItemsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EditEventSectionListItemsFragment_MembersInjector.injectMPresenter(
          instance, getEditEventSectionListItemsPresenter());
      return instance;
    }

    /**
     * Also built per injection, independently of the edit variant above.
     */
    private AddEventSectionListItemsFragment injectAddEventSectionListItemsFragment(
        AddEventSectionListItemsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AddEventSectionListItemsFragment_MembersInjector.injectMPresenter(
          instance, getAddEventSectionListItemsPresenter());
      return instance;
    }

    /**
     * Attendee requests presenter from its memoized provider.
     */
    private EventAttendeesRequestsFragment injectEventAttendeesRequestsFragment(
        EventAttendeesRequestsFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      EventAttendeesRequestsFragment_MembersInjector.injectMPresenter(
          instance, eventAttendeesRequestsPresenterProvider.get());
      return instance;
    }

    /**
     * Schedule filter presenter, cached separately from the other filter presenters.
     */
    private ScheduleFilterFragment injectScheduleFilterFragment(ScheduleFilterFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ScheduleFilterFragment_MembersInjector.injectMPresenter(
          instance, scheduleFilterPresenterProvider.get());
      return instance;
    }

    /**
     * Items filter presenter from its own cache.
     */
    private ItemsFilterFragment injectItemsFilterFragment(ItemsFilterFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      ItemsFilterFragment_MembersInjector.injectMPresenter(
          instance, itemsFilterPresenterProvider.get());
      return instance;
    }

    /**
     * Place category filter presenter from its own cache.
     */
    private PlaceCategoryFilterFragment injectPlaceCategoryFilterFragment(
        PlaceCategoryFilterFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      PlaceCategoryFilterFragment_MembersInjector.injectMPresenter(
          instance, placeCategoryFilterPresenterProvider.get());
      return instance;
    }

    /**
     * Typed AttendeesFilterPresenter from a memoized provider.
     */
    private AttendeesFilterFragment injectAttendeesFilterFragment(
        AttendeesFilterFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AttendeesFilterFragment_MembersInjector.injectMPresenter(
          instance, attendeesFilterPresenterProvider.get());
      return instance;
    }

    /**
     * Dialog gets no analytics logger, only the reminder presenter from its memoized provider.
     */
    private SetupEventReminderDialogFragment injectSetupEventReminderDialogFragment(
        SetupEventReminderDialogFragment instance) {
      SetupEventReminderDialogFragment_MembersInjector.injectMPresenter(
          instance, setupEventReminderPresenterProvider.get());
      return instance;
    }

    /**
     * Quiz start presenter, memoized along with its quiz-start interactor.
     */
    private QuizStartFragment injectQuizStartFragment(QuizStartFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      QuizStartFragment_MembersInjector.injectMPresenter(instance, quizStartPresenterProvider.get());
      return instance;
    }

    /**
     * A new QuizPresenter, with its own new QuizInteractor, is created for every injection of this
     * fragment.
     */
    private QuizFragment injectQuizFragment(QuizFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      QuizFragment_MembersInjector.injectMPresenter(instance, getQuizPresenter());
      return instance;
    }

    /**
     * A new leader-board presenter and interactor are built per injection.
     */
    private QuizLeaderBoardFragment injectQuizLeaderBoardFragment(QuizLeaderBoardFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      QuizLeaderBoardFragment_MembersInjector.injectMPresenter(instance, getQuizLeaderBoardPresenter());
      return instance;
    }

    /**
     * A new answers presenter and interactor are built per injection.
     */
    private QuizAnswersFragment injectQuizAnswersFragment(QuizAnswersFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      QuizAnswersFragment_MembersInjector.injectMPresenter(instance, getQuizAnswersPresenter());
      return instance;
    }

    /**
     * A new attendee badge presenter and interactor are built per injection.
     */
    private AttendeeBadgeFragment injectAttendeeBadgeFragment(AttendeeBadgeFragment instance) {
      BaseFragment_MembersInjector.injectMAnalyticsLogger(
          instance,
          Preconditions.checkNotNull(
              applicationComponent.analytics(),
              "Cannot return null from a non-@Nullable component method"));
      AttendeeBadgeFragment_MembersInjector.injectMPresenter(instance, getAttendeeBadgePresenter());
      return instance;
    }

    /**
     * Dialog gets no analytics logger, only the memoized resource feedback presenter.
     */
    private ResourceFeedbackDialogFragment injectResourceFeedbackDialogFragment(
        ResourceFeedbackDialogFragment instance) {
      ResourceFeedbackDialogFragment_MembersInjector.injectMPresenter(
          instance, resourceFeedbackPresenterProvider.get());
      return instance;
    }

    /**
     * Calls the factory's static creation method directly instead of going through a Provider, so
     * nothing is memoized. Each call reads context() and dataManager() from the application
     * component and returns a new presenter typed as Object, which the fragment injector accepts.
     * Arguments are evaluated left to right, so a null context throws before dataManager() is
     * called.
     */
    private Object getAddEventToAgendaPresenter() {
      return AddEventToAgendaPresenter_Factory.newAddEventToAgendaPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same pattern: a new presenter per call, built from context and data manager fetched now,
     * with null checks applied to each in order.
     */
    private Object getEditEventSectionListItemsPresenter() {
      return EditEventSectionListItemsPresenter_Factory.newEditEventSectionListItemsPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Per-call presenter for adding section list items, independent of the edit variant, with no
     * shared cache between them.
     */
    private Object getAddEventSectionListItemsPresenter() {
      return AddEventSectionListItemsPresenter_Factory.newAddEventSectionListItemsPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Constructs the interactor with plain new, reading the quiz repository and data manager at
     * call time rather than through the quiz repository provider.
     */
    private QuizInteractor getQuizInteractor() {
      return new QuizInteractor(
          Preconditions.checkNotNull(
              applicationComponent.baseQuizRepository(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Context is checked before getQuizInteractor runs, so a null context throws without building
     * an interactor.
     */
    private QuizPresenter getQuizPresenter() {
      return new QuizPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          getQuizInteractor());
    }

    /**
     * Fresh leader-board interactor per call from the quiz repository and data manager.
     */
    private QuizLeaderBoardInteractor getQuizLeaderBoardInteractor() {
      return new QuizLeaderBoardInteractor(
          Preconditions.checkNotNull(
              applicationComponent.baseQuizRepository(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns Object from the factory's static method. The leader-board interactor is built after
     * the context check passes.
     */
    private Object getQuizLeaderBoardPresenter() {
      return QuizLeaderBoardPresenter_Factory.newQuizLeaderBoardPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          getQuizLeaderBoardInteractor());
    }

    /**
     * Fresh answers interactor per call, over the same quiz repository the other quiz interactors
     * read.
     */
    private QuizAnswersInteractor getQuizAnswersInteractor() {
      return new QuizAnswersInteractor(
          Preconditions.checkNotNull(
              applicationComponent.baseQuizRepository(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Answers presenter built with context and a new interactor each call; nothing is cached.
     */
    private Object getQuizAnswersPresenter() {
      return QuizAnswersPresenter_Factory.newQuizAnswersPresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          getQuizAnswersInteractor());
    }

    /**
     * Takes only the attendee badge repository, which is read straight from the application
     * component; no provider field wraps it in this class.
     */
    private AttendeeBadgeInteractor getAttendeeBadgeInteractor() {
      return new AttendeeBadgeInteractor(
          Preconditions.checkNotNull(
              applicationComponent.attendeeBadgeRepository(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Typed presenter, built fresh with context and a new badge interactor on every fragment
     * injection.
     */
    private AttendeeBadgePresenter getAttendeeBadgePresenter() {
      return new AttendeeBadgePresenter(
          Preconditions.checkNotNull(
              applicationComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          getAttendeeBadgeInteractor());
    }
  }

  /**
   * Collects the single required input; build() then creates a component whose presenter caches
   * start empty.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    /**
     * Private so callers must go through DaggerConfigPersistentComponent.builder().
     */
    private Builder() {}

    /**
     * Fails fast with IllegalStateException, naming ApplicationComponent's canonical class, when
     * the setter was never called. Each successful call returns a new component with its own
     * caches, so calling build() twice gives two independent sets of presenters.
     */
    public ConfigPersistentComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected immediately with NullPointerException. A second call replaces the earlier
      // value, and returning this allows chaining, as in
      // builder().applicationComponent(app).build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
