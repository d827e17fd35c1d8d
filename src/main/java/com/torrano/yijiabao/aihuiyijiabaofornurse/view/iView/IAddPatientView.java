package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;

import java.util.List;

public interface IAddPatientView extends IView {
    /**
     * The type tells the view which dictionary the list fills.
     */
    void updateDict(List<Dict> data, String type);

    /**
     * On success, the view receives the message to show.
     */
    void addBedSuccess(String msg);
}
