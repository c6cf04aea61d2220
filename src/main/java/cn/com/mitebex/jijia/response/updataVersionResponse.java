/*
 * Update-check response holding an update flag, a download URL and two version strings, bound from
 * JSON by fastjson.
 */
package cn.com.mitebex.jijia.response;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class updataVersionResponse extends BaseResponse {
      /**
       * 0 when the update key is absent.
       */
      public int update;
      /**
       * Starts as an empty string, so it reads as empty rather than null when the key is absent.
       */
      public String updateurl ="";
      /**
       * versioncode and updateversion have no accessors and are read directly as public fields.
       */
      public String versioncode;
      public String updateversion;

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    @Override
    public String toString() {
        return "updataVersionResponse{" +
                "update=" + update +
                ", updateurl='" + updateurl + '\'' +
                ", versioncode='" + versioncode + '\'' +
                ", updateversion='" + updateversion + '\'' +
                '}';
    }
}
