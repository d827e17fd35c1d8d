/*
 * View contract whose only own callback reports that an order was added.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

public interface IAddOrderView extends IView {
    void addSuccess();
}
