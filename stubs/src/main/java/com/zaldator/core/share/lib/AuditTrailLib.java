/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.dto.AuditTrailData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuditTrailLib {
    /** Every trail added, where the host can read it. */
    public static final List<AuditTrailData> TRAILS = new CopyOnWriteArrayList<>();

    public static void addAuditTrail(List<AuditTrailData> trails) {
        TRAILS.addAll(trails);
    }
}
