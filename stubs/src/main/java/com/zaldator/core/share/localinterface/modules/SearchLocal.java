/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

public interface SearchLocal {
    SearchResult searchData(StParameter param);
}
