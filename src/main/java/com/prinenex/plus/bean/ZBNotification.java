/*
 * Holds DatasBean, the Serializable data of one push notification: name, type id, count, list URL
 * and first message. Being Serializable lets it travel as an Intent extra. Gson fills the fields,
 * and the bean exposes them through getters only.
 */
package com.prinenex.plus.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 推送通知: DatasBean 是一条通知的数据, 随通知点击的 Intent 传给 NotifyClickReceiver。
 * Gson 读写带 @Expose 的字段。
 */
public class ZBNotification {

    public static class DatasBean implements Serializable {
        @Expose
        private String name;
        @Expose
        private String typeid;
        @Expose
        private int count;
        @Expose
        private String listurl;
        @Expose
        private String firstmsg;

        public String getName() {
            return name;
        }

        public String getTypeid() {
            return typeid;
        }

        public int getCount() {
            return count;
        }

        public String getListurl() {
            return listurl;
        }

        public String getFirstmsg() {
            return firstmsg;
        }
    }
}
