package com.lanvovia.anyevent.injection.component;

import com.lanvovia.anyevent.injection.module.ActivityModule;
import com.lanvovia.anyevent.injection.module.FragmentModule;

/**
 * This component creates the components that inject Activities and Fragments
 */
public interface ConfigPersistentComponent {

    /**
     * Each call builds a separate child component from the module it is given.
     */
    ActivityComponent activityComponent(ActivityModule activityModule);

    FragmentComponent fragmentComponent(FragmentModule fragmentModule);

}
