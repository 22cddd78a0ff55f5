/*
 * Lets the presenter set each of the six filter switches on the screen, one call per switch, with
 * true meaning checked.
 */
package com.lanvovia.anyevent.ui.resources;

import com.lanvovia.anyevent.ui.base.MvpView;

interface ResourcesFilterView extends MvpView {
    void setOfflineFilterEnabled(boolean isEnabled);

    void setAudioFilterEnabled(boolean isEnabled);

    void setVideoFilterEnabled(boolean isEnabled);

    void setImageFilterEnabled(boolean isEnabled);

    void setPdfFilterEnabled(boolean isEnabled);

    void setWeblinkFilterEnabled(boolean isEnabled);
}
