/*
 * Collects device identity strings, such as profile and firmware versions, type code, ksn and
 * serial number, through setters. None is validated, and the class has no getters for reading them
 * back.
 */
package cn.com.fenvetix.platform.watch.bean;

/**
 * 手环设备信息
 */
public class LKLDeviceInfo {
    private String profileVer;
    private String typeCode;
    private String organization;
    private String ksn;
    private String firmwareVersion;
    private String sN;
    private String value0;

    public void setProfileVer(String profileVer) {
        this.profileVer = profileVer;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setSN(String sN) {
        this.sN = sN;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }
}
