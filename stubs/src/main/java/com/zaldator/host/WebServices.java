/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.message.EntityResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * The platform's web services the app calls, answered in-process: ebiBuilder/readEbiBuilder
 * (the EBI builder record of the entity store, by builderCode) and ebi/getEbiModuleInfo (the
 * host data's module info of ebiCode). Anything else, or an unknown code, is 404.
 */
public class WebServices {

    public static HttpResponse answer(String path, Map<String, String> params) {
        Object body = null;
        if ("ebiBuilder/readEbiBuilder".equals(path)) {
            body = readEbiBuilder(params.get("builderCode"));
        } else if ("ebi/getEbiModuleInfo".equals(path)) {
            body = Host.data().ebiModuleInfos.get(params.get("ebiCode"));
        }
        if (body == null) {
            return new BasicHttpResponse(HttpVersion.HTTP_1_1, HttpStatus.SC_NOT_FOUND, "Not Found");
        }
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, HttpStatus.SC_OK, "OK");
        response.setEntity(new StringEntity(JSON.toJSONString(body), ContentType.create("application/json", StandardCharsets.UTF_8)));
        return response;
    }

    private static Object readEbiBuilder(String builderCode) {
        StParameter search = new StParameter();
        search.setSrcModule("ebiBuilder");
        FormatCond cond = new FormatCond();
        Module module = Host.module("ebiBuilder");
        cond.setLeftField(module.codeField);
        cond.setRightField(builderCode);
        search.getAppendConds().add(cond);
        SearchResult found = new SearchEJB().searchData(search);
        if (found.getTotalRows() == 0) {
            return null;
        }
        SqlTable ids = found.getResultTable();
        SeReadParam read = new SeReadParam("ebiBuilder");
        read.setEntityId(ids.getLong(1, "id"));
        EntityResult result = ((CawEntityCurdAction) Host.lookup("CawEntityCurdAction")).loadEntity(read);
        return result.isPass() ? result.getEntity() : null;
    }
}
