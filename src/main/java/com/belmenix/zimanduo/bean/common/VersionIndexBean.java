/*
 * Groups release details per platform: one IosBean and one AndroidBean, each a nested holder of
 * plain String fields with getters and setters. Both references stay null until their setters run,
 * so check them before reading.
 */
package com.belmenix.zimanduo.bean.common;

public class VersionIndexBean {
    private IosBean ios;
    private AndroidBean android;

    /**
     * Returns the stored object itself, so edits made through it show up in this bean.
     */
    public IosBean getIos() {
        return ios;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    /**
     * iOS release record. Version, size and the rest are Strings, so the caller must parse them
     * before comparing them as numbers.
     */
    public static class IosBean {

        private String iosVersion;
        private String iosName;
        private String iosSize;
        private String iosRemark;
        private String iosIpa;

        public String getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public String getIosName() {
            return iosName;
        }

        public void setIosName(String iosName) {
            this.iosName = iosName;
        }

        public String getIosSize() {
            return iosSize;
        }

        public void setIosSize(String iosSize) {
            this.iosSize = iosSize;
        }

        public String getIosRemark() {
            return iosRemark;
        }

        public void setIosRemark(String iosRemark) {
            this.iosRemark = iosRemark;
        }

        public String getIosIpa() {
            return iosIpa;
        }

        public void setIosIpa(String iosIpa) {
            this.iosIpa = iosIpa;
        }
    }

    /**
     * Android counterpart of IosBean with the same five kinds of field. Nothing links it to the
     * iOS values, so the two platforms can report different versions.
     */
    public static class AndroidBean {

        /**
         * Kept as a String, so ordering two versions needs parsing rather than string comparison,
         * which sorts "10" before "9".
         */
        private String androidVersion;
        private String androidName;
        private String androidSize;
        private String androidRemark;
        private String androidApk;

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidName() {
            return androidName;
        }

        public void setAndroidName(String androidName) {
            this.androidName = androidName;
        }

        public String getAndroidSize() {
            return androidSize;
        }

        public void setAndroidSize(String androidSize) {
            this.androidSize = androidSize;
        }

        public String getAndroidRemark() {
            return androidRemark;
        }

        public void setAndroidRemark(String androidRemark) {
            this.androidRemark = androidRemark;
        }

        public String getAndroidApk() {
            return androidApk;
        }

        public void setAndroidApk(String androidApk) {
            this.androidApk = androidApk;
        }
    }
}
