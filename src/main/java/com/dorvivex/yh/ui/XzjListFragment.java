/*
 * Base for list screens. After the view is created it looks up the list, empty and progress views,
 * and once the activity exists it starts loader 0 with this fragment as its callbacks. When
 * loading ends it hides the progress view, toasts any exception the loader kept, stores the result
 * in items and builds a new adapter. Subclasses supply the loader, the adapter and the error
 * message resource, and handle taps by overriding onListItemClick.
 */
package com.dorvivex.yh.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivex.lib.ui.ThrowableLoader;
import com.dorvivex.yh.adapter.XzjBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded by a ThrowableLoader. The subclass's layout holds the list (android:id/list),
 * its empty text (android:id/empty) and a progress view (android:id/progress).
 */
public abstract class XzjListFragment<E> extends XzjBaseFragment
        implements LoaderManager.LoaderCallbacks<List<E>> {
    /**
     * Starts empty and is replaced by each load's result; subclasses read it in click handlers so
     * a position maps to the same list the adapter shows.
     */
    protected List<E> items = new ArrayList<E>();
    protected ListView listView;
    protected TextView emptyView;
    protected View progressView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(android.R.id.list);
        emptyView = view.findViewById(android.R.id.empty);
        progressView = view.findViewById(android.R.id.progress);
        // Taps are routed to onListItemClick, with the list view as its first argument, so
        // subclasses override that method rather than set their own listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(listView, view, position, id);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> items) {
        progressView.setVisibility(View.GONE);
        // The cast assumes every loader from onCreateLoader is a ThrowableLoader. Even when an
        // exception is reported, items is still replaced and the adapter rebuilt below.
        Exception exception = ((ThrowableLoader<List<E>>) loader).clearException();
        if (exception != null) {
            Toast.makeText(getActivity(), getErrorMessage(exception), Toast.LENGTH_SHORT).show();
        }
        this.items = items;
        listView.setAdapter(createAdapter(items));
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    protected void setEmptyText(int resId) {
        // Works only after onViewCreated has found emptyView.
        emptyView.setText(resId);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    protected abstract int getErrorMessage(Exception exception);

    protected abstract XzjBaseAdapter<E> createAdapter(List<E> items);
}
