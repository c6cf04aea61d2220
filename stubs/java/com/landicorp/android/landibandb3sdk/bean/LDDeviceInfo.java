// Stand-in for the Landi B3 band SDK: stand-in with an in-memory band (the band is a device).
package com.landicorp.android.landibandb3sdk.bean;

public class LDDeviceInfo {
    private final String cardScriptVersion;
    private final String bandType;
    private final String bandAllocation;
    private final String ksn;
    private final String firmwareVersion;
    private final String csn;
    private final DeviceCapability capability = new DeviceCapability();

    public LDDeviceInfo(String string, String string2, String string3, String string4, String string5, String string6) {
        this.cardScriptVersion = string;
        this.bandType = string2;
        this.bandAllocation = string3;
        this.ksn = string4;
        this.firmwareVersion = string5;
        this.csn = string6;
    }

    public String getCardScriptVersion() {
        return this.cardScriptVersion;
    }

    public String getBandType() {
        return this.bandType;
    }

    public String getBandAllocation() {
        return this.bandAllocation;
    }

    public String getKsn() {
        return this.ksn;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getCsn() {
        return this.csn;
    }

    public DeviceCapability getDeviceCapability() {
        return this.capability;
    }

    public static class DeviceCapability {
        public boolean isSupportCallInRemind() {
            return true;
        }

        public boolean isSupportMsgInRemind() {
            return true;
        }

        public boolean isSupportHandUpRemind() {
            return true;
        }

        public boolean isSupportDoubleNums() {
            return true;
        }

        public boolean isSupportLongSitRemind() {
            return true;
        }

        public boolean isSupportLostRemind() {
            return true;
        }

        public boolean isSupportSE() {
            return true;
        }

        public boolean isSupportWeChatSport() {
            return false;
        }

        public boolean isSupportHeart() {
            return true;
        }
    }
}

