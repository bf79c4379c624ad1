/*
 * Lists the workers of the category in the arguments using XzjListFragment's loader flow.
 * onCreateLoader fetches them from ProjectInfoModel, createAdapter shows them with WorkerAdapter,
 * and a tap opens PersonalDataFragment for that worker in the host activity.
 */
package com.dorvivex.yh.ui.projectAndWorker;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvivex.jsh.R;
import com.dorvivex.jsh.ui.PersonalDataFragment;
import com.dorvivex.lib.ui.ThrowableLoader;
import com.dorvivex.yh.adapter.WorkerAdapter;
import com.dorvivex.yh.adapter.XzjBaseAdapter;
import com.dorvivex.yh.model.ProjectInfoModel;
import com.dorvivex.yh.pojo.Worker;
import com.dorvivex.yh.ui.XzjListFragment;

import java.util.List;

/** The workers of the "category" argument, ranked by the server when "is_top_list" is set. */
public class WorkListFragment extends XzjListFragment<Worker> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xzj_list_content, container, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes items, which holds the last loaded list, the same list the adapter was
        // built from.
        Worker worker = items.get(position);
        Bundle bundle = new Bundle();
        // The whole worker is passed as a Serializable and its id separately under "id", so Worker
        // has to stay Serializable.
        bundle.putSerializable("worker_info", worker);
        bundle.putString("id", worker.id);
        getXzjActivity().gotoSecondFragment(PersonalDataFragment.class, bundle);
    }

    @Override
    protected int getErrorMessage(Exception exception) {
        // Every load failure shows this same message resource.
        return R.string.error_order;
    }

    @Override
    protected XzjBaseAdapter<Worker> createAdapter(List<Worker> items) {
        return new WorkerAdapter(getActivity(), items);
    }

    @Override
    public Loader<List<Worker>> onCreateLoader(int id, Bundle args) {
        // The arguments are read when the loader is created and captured as finals, so the
        // background load never reaches back into the fragment.
        final String category = getArguments().getString("category");
        final boolean isTopList = getArguments().getBoolean("is_top_list");
        return new ThrowableLoader<List<Worker>>(getActivity(), items) {
            @Override
            public List<Worker> loadData() throws Exception {
                return ProjectInfoModel.sInstance.getWorkers(category, isTopList);
            }
        };
    }
}
