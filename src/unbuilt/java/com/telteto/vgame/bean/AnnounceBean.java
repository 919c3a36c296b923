/*
 * Carries an announcement response whose top-level fields never change after construction: the
 * ret, code and check_announce strings plus two lists of DataBean entries, data and data_announce.
 * Each DataBean holds one announcement's text, timing, date range, targeting and link fields; all
 * of these have setters except language. Each class has a second constructor that takes a bit mask
 * and a kotlin.jvm.internal.DefaultConstructorMarker. It replaces each flagged argument with an
 * empty string or zero and then delegates to the full constructor.
 */
package com.telteto.vgame.bean;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The fields are final and the class has getters only, so the references cannot change after
 * construction. The contents of the lists are still whatever the caller passed in.
 */
public final class AnnounceBean {
    private final String check_announce;
    private final String code;
    /**
     * Neither constructor gives data or data_announce a default, so a null passed in stays null.
     */
    private final List<DataBean> data;
    private final List<DataBean> data_announce;
    private final String ret;

    /**
     * Static nested type, so entries can be built without an AnnounceBean instance. Fourteen of
     * its fifteen fields have setters.
     */
    public static final class DataBean {
        private String announce_message;
        private String announce_period;
        private String announce_time;
        private String app;
        /**
         * canno_time is an int and cperiod_time is a long. The mask constructor defaults both to
         * 0, while every String field defaults to "".
         */
        private int canno_time;
        private String character_type;
        private long cperiod_time;
        private String ctime;
        private String end_date;
        private String id;
        /**
         * language is final and set only in the constructor, so it has no setter and no mask bit.
         * The value passed in is always kept, null included.
         */
        private final String language;
        private String os_type;
        private String position;
        private String start_date;
        private String url;

        /**
         * Assigns every argument directly with no checks, so null and empty values are stored as
         * given. The parameters start with id, which differs from the order in which the fields
         * are declared.
         */
        public DataBean(String id, String announce_message, String announce_time, String announce_period, String start_date, String end_date, String ctime, String character_type, String os_type, String app, String position, String url, int canno_time, long cperiod_time, String language) {
            this.id = id;
            this.announce_message = announce_message;
            this.announce_time = announce_time;
            this.announce_period = announce_period;
            this.start_date = start_date;
            this.end_date = end_date;
            this.ctime = ctime;
            this.character_type = character_type;
            this.os_type = os_type;
            this.app = app;
            this.position = position;
            this.url = url;
            this.canno_time = canno_time;
            this.cperiod_time = cperiod_time;
            this.language = language;
        }

        public final String getAnnounce_message() {
            return this.announce_message;
        }

        public final String getAnnounce_period() {
            return this.announce_period;
        }

        public final String getAnnounce_time() {
            return this.announce_time;
        }

        public final String getApp() {
            return this.app;
        }

        public final int getCanno_time() {
            return this.canno_time;
        }

        public final String getCharacter_type() {
            return this.character_type;
        }

        public final long getCperiod_time() {
            return this.cperiod_time;
        }

        public final String getCtime() {
            return this.ctime;
        }

        public final String getEnd_date() {
            return this.end_date;
        }

        public final String getId() {
            return this.id;
        }

        public final String getLanguage() {
            return this.language;
        }

        public final String getOs_type() {
            return this.os_type;
        }

        public final String getPosition() {
            return this.position;
        }

        public final String getStart_date() {
            return this.start_date;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setAnnounce_message(String announce_message) {
            this.announce_message = announce_message;
        }

        public final void setAnnounce_period(String announce_period) {
            this.announce_period = announce_period;
        }

        public final void setAnnounce_time(String announce_time) {
            this.announce_time = announce_time;
        }

        public final void setApp(String app) {
            this.app = app;
        }

        public final void setCanno_time(int canno_time) {
            this.canno_time = canno_time;
        }

        public final void setCharacter_type(String character_type) {
            this.character_type = character_type;
        }

        public final void setCperiod_time(long cperiod_time) {
            this.cperiod_time = cperiod_time;
        }

        public final void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public final void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setOs_type(String os_type) {
            this.os_type = os_type;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        // Arguments whose bit is set in mask take their default value.
        public DataBean(String id, String announce_message, String announce_time, String announce_period, String start_date, String end_date, String ctime, String character_type, String os_type, String app, String position, String url, int canno_time, long cperiod_time, String language, int mask, DefaultConstructorMarker marker) {
            // Mask bits map to parameters as follows: 1 id, 2 announce_message, 4 announce_time, 8
            // announce_period, 16 start_date, 32 end_date, 64 ctime, 128 character_type, 256
            // os_type, 512 app, 1024 position, 2048 url, 4096 canno_time, 8192 cperiod_time. For
            // example, mask 4097 (1 + 4096) gives id "" and canno_time 0, and every other argument
            // passes through. language has no bit, and marker is never read.
            this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : announce_message, (mask & 4) != 0 ? "" : announce_time, (mask & 8) != 0 ? "" : announce_period, (mask & 16) != 0 ? "" : start_date, (mask & 32) != 0 ? "" : end_date, (mask & 64) != 0 ? "" : ctime, (mask & 128) != 0 ? "" : character_type, (mask & 256) != 0 ? "" : os_type, (mask & 512) != 0 ? "" : app, (mask & 1024) != 0 ? "" : position, (mask & 2048) != 0 ? "" : url, (mask & 4096) != 0 ? 0 : canno_time, (mask & 8192) != 0 ? 0 : cperiod_time, language);
        }
    }

    /**
     * Stores the five arguments as given. The list references are kept rather than copied.
     */
    public AnnounceBean(String ret, String code, String check_announce, List<DataBean> data, List<DataBean> data_announce) {
        this.ret = ret;
        this.code = code;
        this.check_announce = check_announce;
        this.data = data;
        this.data_announce = data_announce;
    }

    public final String getCheck_announce() {
        return this.check_announce;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Returns the same list object passed to the constructor, or null if null was passed. Changes
     * made through it are seen by every holder of this bean.
     */
    public final List<DataBean> getData() {
        return this.data;
    }

    /**
     * Same behaviour as getData: returns the stored reference, not a copy.
     */
    public final List<DataBean> getData_announce() {
        return this.data_announce;
    }

    public final String getRet() {
        return this.ret;
    }

    // Arguments whose bit is set in mask take their default value.
    public AnnounceBean(String ret, String code, String check_announce, List list, List list2, int mask, DefaultConstructorMarker marker) {
        // Only bits 1, 2 and 4 matter here, for ret, code and check_announce; both raw lists
        // always pass through unchanged. For example, mask 6 makes code and check_announce "" and
        // keeps ret. marker is never read.
        this((mask & 1) != 0 ? "" : ret, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : check_announce, list, list2);
    }
}
