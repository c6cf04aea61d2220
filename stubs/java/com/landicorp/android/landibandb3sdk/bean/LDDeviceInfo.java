package com.landicorp.android.landibandb3sdk.bean;

// Stand-in for the Landi B3 band SDK: the band's identity and what it can do.
public class LDDeviceInfo {
    private final String cardScriptVersion, bandType, bandAllocation, ksn, firmwareVersion, csn;
    private final DeviceCapability capability = new DeviceCapability();

    public LDDeviceInfo(String cardScriptVersion, String bandType, String bandAllocation, String ksn,
                        String firmwareVersion, String csn) {
        this.cardScriptVersion = cardScriptVersion;
        this.bandType = bandType;
        this.bandAllocation = bandAllocation;
        this.ksn = ksn;
        this.firmwareVersion = firmwareVersion;
        this.csn = csn;
    }

    public String getCardScriptVersion() { return cardScriptVersion; }

    public String getBandType() { return bandType; }

    public String getBandAllocation() { return bandAllocation; }

    public String getKsn() { return ksn; }

    public String getFirmwareVersion() { return firmwareVersion; }

    public String getCsn() { return csn; }

    public DeviceCapability getDeviceCapability() { return capability; }

    // 内存手环：除微信运动外都支持
    public static class DeviceCapability {
        public boolean isSupportCallInRemind() { return true; }

        public boolean isSupportMsgInRemind() { return true; }

        public boolean isSupportHandUpRemind() { return true; }

        public boolean isSupportDoubleNums() { return true; }

        public boolean isSupportLongSitRemind() { return true; }

        public boolean isSupportLostRemind() { return true; }

        public boolean isSupportSE() { return true; }

        public boolean isSupportWeChatSport() { return false; }

        public boolean isSupportHeart() { return true; }
    }
}
