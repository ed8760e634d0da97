/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.message;

import java.io.Serializable;

public class CheckMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    private String info;
    private String info_desc;
    private String jsonStr;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfo_desc() {
        return info_desc;
    }

    public void setInfo_desc(String info_desc) {
        this.info_desc = info_desc;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
