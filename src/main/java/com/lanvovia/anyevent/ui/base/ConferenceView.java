/*
 * View contract for screens that can send the user to the conference list.
 */
package com.lanvovia.anyevent.ui.base;

interface ConferenceView extends MvpView {

    void navigateToConferences();

}
