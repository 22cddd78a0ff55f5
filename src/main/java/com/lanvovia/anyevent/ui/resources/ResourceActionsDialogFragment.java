/*
 * Shows a dialog of actions for one resource file and passes the chosen action to the host
 * activity. newInstance stores the file and a related-events flag in the arguments. onCreateDialog
 * inflates the layout, shows the file name, and shows only the buttons that fit the file's status.
 * onActivityCreated takes the activity as the callback, so the host must implement
 * ResourceActionsCallback. A tap closes the dialog and hands the file to the matching callback
 * method.
 */
package com.lanvovia.anyevent.ui.resources;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.tipmedcom.cony.mobile.R;

public class ResourceActionsDialogFragment extends DialogFragment {

    /**
     * Values go into the arguments Bundle rather than fields, so they are restored when the system
     * re-creates the fragment.
     */
    public static ResourceActionsDialogFragment newInstance(@NonNull ResourceFile resourceFile, boolean hasRelatedEvents) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_RESOURCE_FILE", resourceFile);
        args.putBoolean("ARG_HAS_RELATED_EVENTS", hasRelatedEvents);
        ResourceActionsDialogFragment fragment = new ResourceActionsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.btnDownload)
    Button mBtnDownload;
    @BindView(R.id.btnDelete)
    Button mBtnDelete;
    @BindView(R.id.btnEmail)
    Button mBtnEmail;
    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.btnRelatedEvents)
    Button mBtnRelatedEvents;

    private ResourceActionsCallback mActionsCallback;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_resource_actions, null);

        // The views must be bound before the visibility setup below uses them.
        ButterKnife.bind(this, rootView);

        ResourceFile file = getResourceFile();
        mTvName.setText(file.getName());

        // Downloaded means LOADED or NEED_UPDATE. Email and Save also need the file's own share
        // flag.
        boolean isDownloaded = file.getStatus() == EResourceFileStatus.LOADED || file.getStatus() == EResourceFileStatus.NEED_UPDATE;
        boolean isAllowPlaybackShare = isDownloaded && file.isAllowShare();

        // Download and Delete never show together: a downloaded file offers Delete, and any other
        // file offers Download.
        mBtnDownload.setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
        mBtnDelete.setVisibility(isDownloaded ? View.VISIBLE : View.GONE);
        mBtnEmail.setVisibility(isAllowPlaybackShare ? View.VISIBLE : View.GONE);
        mBtnSave.setVisibility(isAllowPlaybackShare ? View.VISIBLE : View.GONE);
        // getArguments() is used without a null check, so the fragment is expected to come from
        // newInstance.
        mBtnRelatedEvents.setVisibility(getArguments().getBoolean("ARG_HAS_RELATED_EVENTS") ? View.VISIBLE : View.GONE);

        builder.setView(rootView);

        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity is cast here, so a host that does not implement
        // ResourceActionsCallback throws ClassCastException at this point, before any button can
        // be tapped.
        mActionsCallback = ((ResourceActionsCallback) requireActivity());
    }

    @OnClick({R.id.btnDownload, R.id.btnDelete, R.id.btnEmail, R.id.btnSave, R.id.btnRelatedEvents})
    void onClick(View view) {
        // The dialog is dismissed before the callback runs, for every button.
        dismiss();
        switch (view.getId()) {
            case R.id.btnDownload:
                mActionsCallback.onDownloadAction(getResourceFile());
                break;
            case R.id.btnDelete:
                mActionsCallback.onDeleteAction(getResourceFile());
                break;
            case R.id.btnEmail:
                mActionsCallback.onEmailAction(getResourceFile());
                break;
            case R.id.btnSave:
                mActionsCallback.onSaveAction(getResourceFile());
                break;
            case R.id.btnRelatedEvents:
                mActionsCallback.onShowRelatedEventsAction(getResourceFile());
                break;
        }
    }

    @NonNull
    private ResourceFile getResourceFile() {
        // Reads back the file that newInstance stored; a fragment created another way has no
        // arguments here.
        return ((ResourceFile) getArguments().getParcelable("ARG_RESOURCE_FILE"));
    }

    public interface ResourceActionsCallback {
        void onDownloadAction(@NonNull ResourceFile file);

        void onDeleteAction(@NonNull ResourceFile file);

        void onEmailAction(@NonNull ResourceFile file);

        void onSaveAction(@NonNull ResourceFile file);

        void onShowRelatedEventsAction(@NonNull ResourceFile file);
    }
}
