/*
 * Plain holder for a banner's image URL, link and title, with public fields and no behaviour.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * banner数据结构
 */

public class BannerItem {
    public String imgUrl;
    public String link;
    public String title;
}
