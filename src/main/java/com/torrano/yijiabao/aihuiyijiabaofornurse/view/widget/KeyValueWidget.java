/*
 * Declares a class with no fields or methods, holding no state.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

public class KeyValueWidget {
}
