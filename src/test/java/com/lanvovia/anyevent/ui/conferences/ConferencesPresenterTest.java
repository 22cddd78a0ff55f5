/*
 * Exercises the presenter behind the conference cards directly, with a view made from a dynamic
 * proxy that records every call. A code typed to enter a conference is refused with a validation
 * error when it is not six digits. It is refused with an error when that conference is still being
 * left. A comparator orders the cards by last login. The record list belongs to the test instance,
 * and JUnit builds a new instance for each test.
 */
package com.lanvovia.anyevent.ui.conferences;

import static org.junit.Assert.assertEquals;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.util.Sorting;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules for entering a conference from the cards: the code's form, leaving, and card order. */
@RunWith(RobolectricTestRunner.class)
public class ConferencesPresenterTest {
    /**
     * Holds each view call as its method name plus arguments in Arrays.toString form, such as
     * "showError[message]", and a call with no arguments as the bare name. Tests compare it with
     * an exact list, so any extra view call fails them.
     */
    private final List<String> shown = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    private ConferencesPresenter presenter(ApplicationComponent component) {
        // Uses the component's own data manager, auth repository and analytics, so the presenter
        // sees preference changes the test makes afterwards.
        ConferencesPresenter presenter = new ConferencesPresenter(SignedInConference.context(), component.dataManager(),
                component.authRepository(), component.analytics());
        presenter.attachView((ConferencesView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConferencesView.class}, (proxy, method, args) -> {
                    // The handler returns null for every method. Any view method with a primitive
                    // return type would therefore throw a NullPointerException on unboxing.
                    shown.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        return presenter;
    }

    @Test
    public void codeOfWrongLengthIsRefusedAndConferenceBeingLeftIsNotEntered() {
        ApplicationComponent component = SignedInConference.signIn();
        ConferencesPresenter presenter = presenter(component);

        // Five digits, so the code fails on length.
        presenter.onEnterConferenceCode("12345");
        assertEquals(Arrays.asList("showConferenceCodeValidationError[" + SignedInConference.context().getString(com.tipmedcom.cony.mobile.R.string.error_validation_conference_code) + "]"), shown);

        shown.clear();
        // Marks conference 123456 as being left. The same number, now a valid code, is then
        // refused with the leave-in-progress message instead of entering.
        component.preferencesHelper().deferredLeave(123456L, true);
        presenter.onEnterConferenceCode("123456");
        assertEquals(Arrays.asList("showError[" + SignedInConference.context().getString(com.tipmedcom.cony.mobile.R.string.leave_conference_in_progress) + "]"), shown);
    }

    @Test
    public void codeOfTheRightLengthWithALetterIsRefused() {
        ConferencesPresenter presenter = presenter(SignedInConference.signIn());

        // Six characters, so the length passes; the refusal shows that non-digits are rejected
        // too.
        presenter.onEnterConferenceCode("12345A");
        assertEquals(Arrays.asList("showConferenceCodeValidationError[" + SignedInConference.context().getString(com.tipmedcom.cony.mobile.R.string.error_validation_conference_code) + "]"), shown);
    }

    @Test
    public void cardsByLastLoginPutTheMostRecentFirstAndNeverEnteredLast() {
        // The order values 1, 3, 2 are set against the expected result. Sorting by them would give
        // never, recent, older, so only the last login can produce the asserted order.
        Conference never = conference(1, 1, null);
        Conference older = conference(2, 3, new DateTime(2026, 11, 1, 9, 0));
        Conference recent = conference(3, 2, new DateTime(2026, 12, 1, 9, 0));
        List<Conference> cards = new ArrayList<>(Arrays.asList(never, older, recent));

        cards.sort(Sorting.CONFERENCE_BY_LAST_LOGIN_DESC);

        // The card with a null last login sorts after both dated ones.
        assertEquals(Arrays.asList(recent, older, never), cards);
    }

    /**
     * Builds a bare conference with only id, order and last login set; lastLogin may be null for
     * one never entered.
     */
    private static Conference conference(long id, int order, DateTime lastLogin) {
        Conference conference = new Conference();
        conference.setId(id);
        conference.setOrder(order);
        conference.setLastLogin(lastLogin);
        return conference;
    }
}
