/*
 * Holds a response with three String fields and a list of DataBean entries, each carrying an
 * announcement message, period, time, start and end dates and a creation time. Getters and setters
 * only move values in and out of fields, so nothing is checked, converted or copied and unset
 * values read as null. Nested entries use the implicit no-argument constructor and are filled
 * field by field through their setters.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class OnlineTime {


    private String ret;
    private String message;
    /**
     * Time is kept as a String, so any use as a number or timestamp needs parsing by the caller.
     */
    private String time;
    /**
     * The list is shared by reference with whoever calls setData or getData, and is null until
     * set.
     */
    private List<DataBean> data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Start, end and creation times are stored as Strings with no parsing, so comparing them
         * or checking whether one falls inside a range is left entirely to callers.
         */
        private String announce_period;
        private String announce_message;
        private String end_date;
        private String announce_time;
        private String start_date;
        private String ctime;

        public String getAnnounce_period() {
            return announce_period;
        }

        public void setAnnounce_period(String announce_period) {
            this.announce_period = announce_period;
        }

        public String getAnnounce_message() {
            return announce_message;
        }

        public void setAnnounce_message(String announce_message) {
            this.announce_message = announce_message;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getAnnounce_time() {
            return announce_time;
        }

        public void setAnnounce_time(String announce_time) {
            this.announce_time = announce_time;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
