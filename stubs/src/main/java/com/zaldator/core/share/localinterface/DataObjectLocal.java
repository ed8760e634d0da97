/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;

public interface DataObjectLocal {
    DataShareObjectDto restoreDto(String filePath);
}
