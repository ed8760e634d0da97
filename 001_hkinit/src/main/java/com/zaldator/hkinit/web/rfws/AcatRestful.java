/*
 * Serves read-only metadata over HTTP GET under the "acat" path: the leaf entries of the system
 * menu tree, a module looked up by name, and a data-dictionary table looked up by name. Each
 * endpoint first compares its acatkey query parameter with one fixed string and returns null when
 * the key is empty or differs. Only a matching key reaches the lookup in UdfMenu or CawGlobal,
 * whose result is wrapped in a 200 OK JSON response.
 */
package com.zaldator.hkinit.web.rfws;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

@Path("acat")
public class AcatRestful {

    @GET
    @Path("getMenu")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getMenu(
        @QueryParam("acatkey") String acatkey) {

        // The same two key checks are repeated in getModule and getTable, so a change to the
        // accepted key must be made in all three endpoints.
        if(StringLib.isEmpty(acatkey)) {
            return null;
        }

        if(!acatkey.equals("ACAT_KEY_PLACEHOLDER")) {
            return null;
        }

        // The walk runs on the object returned by clone() rather than on the root returned by
        // getSysMenuRoot.
        UDFMenuTreeNode newRoot = (UDFMenuTreeNode) UdfMenu.getSysMenuRoot().clone();
        JSONArray array = new JSONArray();
        fetchMenu(array, newRoot);

        ResponseBuilder builder = Response.ok(array);
        return builder.build();
    }

    // Collects only the leaf menu nodes into the result array
    private void fetchMenu(JSONArray result, UDFMenuTreeNode node) {

        // Recursion is depth-first over getAllDirectChild, so leaves are appended in tree order. A
        // root with no children yields a one-element array holding the root itself.
        if (node.getChildCount() > 0) {
            for (UDFMenuTreeNode child : node.getAllDirectChild()) {
                fetchMenu(result, child);
            }
        }else {
            JSONObject menuObj = new JSONObject();

            String key = node.getMenuKey();
            String mess = node.getMess();
            String desc = node.getModuleDesc();
            // The display name is the message text for the mess key in the "en" locale, so name is
            // English whatever the caller's language.
            String name = MessLib.getMess("en", mess);

            menuObj.put("key", key);
            menuObj.put("mess", mess);
            menuObj.put("desc", desc);
            menuObj.put("name", name);
            result.add(menuObj);
        }

    }

    @GET
    @Path("getModule")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getModule(
        @QueryParam("acatkey") String acatkey,
        @QueryParam("module") String moduleName
    ) {
        if(StringLib.isEmpty(acatkey)) {
            return null;
        }

        if(!acatkey.equals("ACAT_KEY_PLACEHOLDER")) {
            return null;
        }

        // moduleName is passed on unchecked, and the response body is whatever getModule returns
        // for it.
        Module module = CawGlobal.getModule(moduleName);

        ResponseBuilder builder = Response.ok(module);
        return builder.build();
    }



    @GET
    @Path("getTable")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTable(
        @QueryParam("acatkey") String acatkey,
        @QueryParam("table") String tableName
    ) {
        if(StringLib.isEmpty(acatkey)) {
            return null;
        }

        if(!acatkey.equals("ACAT_KEY_PLACEHOLDER")) {
            return null;
        }

        // Follows the same pattern as getModule, looking the table name up in the data dictionary.
        DdTable ddTable = CawGlobal.getDDTable(tableName);

        ResponseBuilder builder = Response.ok(ddTable);
        return builder.build();
    }
}
