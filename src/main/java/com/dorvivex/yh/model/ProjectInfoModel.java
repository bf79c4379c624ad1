/*
 * Profile, ranking and rest-day calls through an eagerly made shared instance; Injector.init must
 * precede first use.
 */
package com.dorvivex.yh.model;

import com.dorvivex.yh.pojo.Worker;

import java.util.List;

public class ProjectInfoModel extends BaseModel {
    public static ProjectInfoModel sInstance = new ProjectInfoModel();

    public Worker getWorkerInfoForJishi() {
        return service.getApi().getMyInfo();
    }

    public List<Worker> getWorkers(String category, boolean isTopList) {
        return service.getApi().getWorkers(category, isTopList);
    }

    public List<String> getRestDays() {
        return service.getApi().getRestDays();
    }

    public List<String> toggleRestDay(String day) {
        return service.getApi().toggleRestDay(day);
    }
}
