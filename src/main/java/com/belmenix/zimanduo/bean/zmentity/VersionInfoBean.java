/*
 * Groups release details for two platforms into one object: an IosBean and an AndroidBean, each
 * holding version, name, size, package path and remark as strings. The outer getters return the
 * nested objects as stored, so either can be null when that platform was never set, and callers
 * should check it before reading its fields.
 */
package com.belmenix.zimanduo.bean.zmentity;

public class VersionInfoBean {
    /**
     * android : {"androidVersion":"1111","androidName":"2222","androidSize":"2333","androidApk":"/ApkName.apk","androidRemark":"444"}
     * ios : {"iosVersion":"1212","iosName":"2222","iosSize":"112","iosIpa":"/iosIpa.ipa","iosRemark":"122"}
     */

    private IosBean ios;

    /**
     * Independent of ios; setting one platform leaves the other untouched.
     */
    private AndroidBean android;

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
     * Every value here, version and size included, is text, so versions must be parsed as numbers
     * before they are compared.
     */
    public static class AndroidBean {
        /**
         * androidVersion : 1111
         * androidName : 2222
         * androidSize : 2333
         * androidApk : /ApkName.apk
         * androidRemark : 444
         */

        private String androidVersion;
        private String androidName;
        private String androidSize;
        /**
         * The sample value "/ApkName.apk" is a path that begins with a slash rather than a full
         * address.
         */
        private String androidApk;
        private String androidRemark;

        /**
         * Returns the version string unchanged; compared as text, "999" sorts after "1111" even
         * though 999 is the smaller number.
         */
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

        public String getAndroidApk() {
            return androidApk;
        }

        public void setAndroidApk(String androidApk) {
            this.androidApk = androidApk;
        }

        public String getAndroidRemark() {
            return androidRemark;
        }

        public void setAndroidRemark(String androidRemark) {
            this.androidRemark = androidRemark;
        }
    }

    /**
     * Mirrors AndroidBean field for field under ios names, with iosIpa in place of androidApk; the
     * two classes share no common type.
     */
    public static class IosBean {
        /**
         * iosVersion : 1212
         * iosName : 2222
         * iosSize : 112
         * iosIpa : /iosIpa.ipa
         * iosRemark : 122
         */

        private String iosVersion;
        private String iosName;
        private String iosSize;
        private String iosIpa;
        private String iosRemark;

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

        /**
         * Size is text too, such as "112" in the sample, and carries no unit of its own.
         */
        public String getIosSize() {
            return iosSize;
        }

        public void setIosSize(String iosSize) {
            this.iosSize = iosSize;
        }

        public String getIosIpa() {
            return iosIpa;
        }

        public void setIosIpa(String iosIpa) {
            this.iosIpa = iosIpa;
        }

        public String getIosRemark() {
            return iosRemark;
        }

        public void setIosRemark(String iosRemark) {
            this.iosRemark = iosRemark;
        }
    }
}
