/*
 * Holds the outcome of a secure-element file operation: the operation and file type and the byte
 * content from the constructor, plus a per-AID entry list set afterwards. The array and list are
 * kept by reference.
 */
package cn.com.fenvetix.platform.watch.bean;

import java.util.List;

/**
 * SE 文件读写结果
 */
public class LKLFileResult {
    private LKLFileOperateType operateType;
    private LKLFileType fileType;
    private byte[] mainContent;
    private List<LKLFileDataEntry> fileDataEntryList;

    public LKLFileResult(LKLFileOperateType operateType, LKLFileType fileType, byte[] mainContent) {
        this.operateType = operateType;
        this.fileType = fileType;
        this.mainContent = mainContent;
    }

    public void setFileDataEntryList(List<LKLFileDataEntry> fileDataEntryList) {
        this.fileDataEntryList = fileDataEntryList;
    }
}
