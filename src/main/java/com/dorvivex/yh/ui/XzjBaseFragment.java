/*
 * Base for the app's fragments: it binds annotated view fields once the view exists, gives typed
 * access to the host activity, toasts exception messages, and keeps at most one progress dialog
 * tied to a SafeAsyncTask. Subclasses call showProgress before they execute a task and
 * hideProgress when it ends. The single progressDialog field is what lets hideProgress dismiss the
 * dialog that showProgress opened.
 */
package com.dorvivex.yh.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.Views;

import com.dorvivex.lib.util.SafeAsyncTask;

public class XzjBaseFragment extends Fragment {
    /**
     * The dialog from the last showProgress, or null once hideProgress has dismissed it.
     */
    private ProgressDialog progressDialog;

    /** Binds the view fields, so they are set when a subclass's super.onViewCreated returns. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Views.inject(this, view);
    }

    public XzjBaseActivity getXzjActivity() {
        // The cast is unchecked, so a host activity not derived from XzjBaseActivity throws
        // ClassCastException here.
        return (XzjBaseActivity) getActivity();
    }

    protected void showMsg(Exception e) {
        // A task may finish after the fragment is detached; with no activity the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** A progress dialog for the task; cancelling the dialog cancels the task. */
    protected void showProgress(final SafeAsyncTask<?> task, String title, String message) {
        // Dismisses any dialog already showing, so only one dialog is ever tracked.
        hideProgress();
        progressDialog = ProgressDialog.show(getActivity(), title, message, true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        task.cancel(true);
                    }
                });
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onBackPressed() {
        getActivity().onBackPressed();
    }
}
