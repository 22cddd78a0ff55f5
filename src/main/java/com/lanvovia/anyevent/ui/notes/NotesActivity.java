/*
 * Hosts the notes screen for one module passed in the start intent as a parcelable extra. On
 * creation it injects its dependencies, titles itself with the module name, attaches itself to the
 * module presenter, asks it to load that module, and adds the notes list fragment only on a fresh
 * start, since the fragment manager restores it after recreation. The presenter then calls back to
 * show or hide the create button and to wire it to the note editor. Each onStart logs a module
 * event and a screen view for analytics.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.notes.edit.NoteEditActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import javax.inject.Inject;

public class NotesActivity extends BaseConferenceActivity implements NotesModuleView {

    private static final String EXTRA_MODULE = "com.tipmedcom.cony.mobile.EXTRA_MODULE";
    private static final String ANALYTICS_MODULE_NOTES = "MODULE_NOTES";

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @Inject
    NotesModulePresenter mPresenter;

    /**
     * The module is stored as an extra under EXTRA_MODULE; onCreate and onStart read it back with
     * getParcelableExtra, so an intent built any other way lacks it.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra(EXTRA_MODULE, module);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and loadData, which use mPresenter.
        getActivityComponent().inject(this);

        enableUpButton();

        Intent intent = getIntent();
        Module module = intent.getParcelableExtra(EXTRA_MODULE);
        setTitle(module.getName());

        mPresenter.attachView(this);

        long moduleId = module.getId();
        mPresenter.loadData(moduleId);

        // On recreation the fragment manager has already restored the earlier NotesFragment, so
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ActivityUtil.addFragment(fragmentManager, NotesFragment.newInstance(moduleId));
        }
    }

    /**
     * Runs on every return to the foreground, so the analytics events are logged each time the
     * screen becomes visible, not just once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        Module module = intent.getParcelableExtra(EXTRA_MODULE);
        String moduleName = module.getName();
        Long moduleId = module.getId();

        mAnalyticsLogger.logModuleEvent(ANALYTICS_MODULE_NOTES, moduleId, moduleName);
        mAnalyticsLogger.logViewScreen(moduleName, moduleId);
    }

    @Override
    public void showNotesModule(@NonNull NotesModule module) {
        // The button has no click action until the presenter delivers the module; a click then
        // opens NoteEditActivity for this module's id with null as the third argument.
        mFab.setOnClickListener(v -> {
            Intent intent = NoteEditActivity.getStartIntent(NotesActivity.this, module.getId(), null);
            startActivity(intent);
        });
    }

    @Override
    public void showCreateNoteButton() {
        mFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCreateNoteButton() {
        mFab.setVisibility(View.GONE);
    }
}
