/*
 * Declares one inject overload per activity class, from the login, browser and quiz screens
 * through agenda, schedule, settings and splash, plus the three base activity classes. An
 * ActivityComponent is obtained from ConfigPersistentComponent.activityComponent with an
 * ActivityModule. An activity passes itself to the matching overload to have its injected members
 * filled. Java picks the overload from the argument's declared type at compile time, so the type
 * at the call site decides which class's members are injected.
 */
package com.lanvovia.anyevent.injection.component;

import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlActivity;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.ui.agenda.AgendaActivity;
import com.lanvovia.anyevent.ui.agenda.CalendarListActivity;
import com.lanvovia.anyevent.ui.agenda.CalendarsSyncSettingsActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeListActivity;
import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.disclaimers.DisclaimersActivity;
import com.lanvovia.anyevent.ui.editors.FilterEditorActivity;
import com.lanvovia.anyevent.ui.editors.RichTextEditorActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryActivity;
import com.lanvovia.anyevent.ui.info.InfoActivity;
import com.lanvovia.anyevent.ui.list.items.ListModuleActivity;
import com.lanvovia.anyevent.ui.localarea.LocalAreaActivity;
import com.lanvovia.anyevent.ui.localarea.details.PlaceActivity;
import com.lanvovia.anyevent.ui.notes.NotesActivity;
import com.lanvovia.anyevent.ui.schedule.PickRoomActivity;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.ui.settings.SettingsActivity;
import com.lanvovia.anyevent.ui.splash.SplashActivity;

/**
 * This component injects dependencies into the application's Activities
 */
public interface ActivityComponent {

    void inject(LoginSamlActivity baseActivity);

    void inject(BrowserActivity baseActivity);

    void inject(QuizModuleActivity baseActivity);

    void inject(AgendaActivity baseActivity);

    void inject(CalendarListActivity baseActivity);

    void inject(CalendarsSyncSettingsActivity baseActivity);

    void inject(AttendeeListActivity baseActivity);

    /**
     * Selected whenever the argument is typed as BaseActivity, even if the object is a subclass
     * such as DashboardActivity, so members declared only in that subclass are not filled through
     * this overload; the subclass has to reach its own overload with its own type.
     */
    void inject(BaseActivity baseActivity);

    void inject(BaseConferenceActivity baseActivity);

    void inject(BaseNavigationDrawerActivity baseActivity);

    void inject(DashboardActivity baseActivity);

    void inject(DisclaimersActivity baseActivity);

    void inject(FilterEditorActivity baseActivity);

    void inject(RichTextEditorActivity baseActivity);

    void inject(GalleryActivity baseActivity);

    void inject(InfoActivity baseActivity);

    void inject(ListModuleActivity baseActivity);

    void inject(LocalAreaActivity baseActivity);

    void inject(PlaceActivity baseActivity);

    void inject(NotesActivity baseActivity);

    void inject(PickRoomActivity baseActivity);

    void inject(ScheduleModuleActivity baseActivity);

    void inject(EventDetailsActivity baseActivity);

    void inject(SettingsActivity baseActivity);

    void inject(SplashActivity baseActivity);
}
