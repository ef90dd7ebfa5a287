/*
 * Maps a version-check reply whose "body" object holds the latest version code, a version name and
 * a force-update flag, reached through getBody(). Both classes are Serializable, so the result can
 * be handed on whole.
 */
package town.fastnail.fastnail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckVersionRespone extends APIResponse implements Serializable {
    @SerializedName("body")
    private dataCheckVersion body;

    public dataCheckVersion getBody() {
        return body;
    }

    public void setBody(dataCheckVersion body) {
        this.body = body;
    }

    public class dataCheckVersion implements Serializable {
        /**
         * An int, so it can be compared numerically against an installed version code; if the key
         * is absent it stays 0, which is lower than any positive version code.
         */
        @SerializedName("latest_version_code")
        private int latestVersionCode;

        @SerializedName("version_name")
        private String versionName;

        /**
         * Kept as the raw int from JSON with no boolean accessor, so callers decide which values
         * mean a forced update.
         */
        @SerializedName("force_update")
        private int forceUpdate;

        public int getLatestVersionCode() {
            return latestVersionCode;
        }

        public void setLatestVersionCode(int latestVersionCode) {
            this.latestVersionCode = latestVersionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }
}
