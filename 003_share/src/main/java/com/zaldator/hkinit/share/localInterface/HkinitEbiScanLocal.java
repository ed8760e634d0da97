/*
 * Declares a local contract that loads a table by a collection of ids and saves a table.
 */
package com.zaldator.hkinit.share.localInterface;

import com.zaldator.core.share.data.SqlTable;

import java.util.Collection;

public interface HkinitEbiScanLocal {
    SqlTable loadAllQueryInQS(Collection<Long> ids);

    void saveSetting(SqlTable data);
}
