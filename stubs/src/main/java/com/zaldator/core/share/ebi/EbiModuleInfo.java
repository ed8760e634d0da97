/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.ebi;

import java.util.ArrayList;
import java.util.List;

/** What an EBI's query source offers: its output columns. */
public class EbiModuleInfo {
    public String ebiCode;
    public List<EbiOutputColumn> columns = new ArrayList<>();
}
