/*
 * Lazily made singleton model for banners, districts, the account, incomes, feedback and version.
 * The full district list is loaded once in the background and then filtered locally, so
 * getDistricts never blocks. The other calls block on the API.
 */
package com.dorvivex.yh.model;

import android.text.TextUtils;

import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.pojo.Account;
import com.dorvivex.yh.pojo.Banner;
import com.dorvivex.yh.pojo.District;
import com.dorvivex.yh.pojo.Income;
import com.dorvivex.yh.pojo.Version;

import java.util.ArrayList;
import java.util.List;

public class MiscModel extends BaseModel {
    private static MiscModel sInstance;

    /** All districts, kept by preloadDistrictData. */
    private volatile List<District> mDistricts = new ArrayList<District>();

    public static synchronized MiscModel getInstance() {
        if (sInstance == null) {
            sInstance = new MiscModel();
        }
        return sInstance;
    }

    public List<Banner> getBanners() {
        return service.getApi().getBanners();
    }

    /** Loads all districts in the background and keeps them for getDistricts. */
    public void preloadDistrictData() {
        // The task must start on a looper thread, which receives onSuccess. A failed load leaves
        // the kept list unchanged.
        new SafeAsyncTask<List<District>>() {
            @Override
            public List<District> call() throws Exception {
                return service.getApi().getDistricts();
            }

            @Override
            protected void onSuccess(List<District> districts) {
                mDistricts = districts;
            }
        }.execute();
    }

    /** The kept districts under parentId, at once. */
    public List<District> getDistricts(String parentId) {
        List<District> res = new ArrayList<District>();
        for (District district : mDistricts) {
            // Checked from parentId's side, so a district with a null parent_id is skipped.
            // getDistricts("0") gives the top level.
            if (parentId.equals(district.parent_id)) {
                res.add(district);
            }
        }
        return res;
    }

    /** The names of the technician's areas, joined by ",". */
    public String getMyDistrict() {
        List<String> names = new ArrayList<String>();
        for (District district : service.getApi().getMyDistricts()) {
            names.add(district.district_name);
        }
        // For example, names "A" and "B" give "A,B", and no areas give "".
        return TextUtils.join(",", names);
    }

    public String addMyDistrict(String id) {
        return service.getApi().addMyDistrict(id);
    }

    public Account getAccount() {
        return service.getApi().getAccount();
    }

    public List<Income> getTimeDefultAccount() {
        // Null start and end are left out of the query, which asks for all records.
        return service.getApi().getIncomes(null, null);
    }

    public List<Income> getTimeAccount(String start, String end) {
        return service.getApi().getIncomes(start, end);
    }

    public String postFeedback(String content) {
        return service.getApi().postFeedback(content);
    }

    public Version getNewWorkerVersion() {
        return service.getApi().getVersion();
    }
}
