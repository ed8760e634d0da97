/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.dto;

import com.zaldator.core.share.searchdto.BeLookupDto;

import java.util.ArrayList;
import java.util.List;

/** The business entities a menu may be used with. */
public class FrameBeInfo {
    public List<BeLookupDto> beList = new ArrayList<>();

    public List<BeLookupDto> getBeList() {
        return beList;
    }
}
