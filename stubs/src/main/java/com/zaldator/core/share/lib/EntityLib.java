/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.module.Module;

public class EntityLib {

    public static String getCodeField(Module module) {
        return module.codeField;
    }

    public static SqlEntity genCopy(SqlEntity entity) {
        return JSON.parseObject(JSON.toJSONString(entity), SqlEntity.class);
    }
}
