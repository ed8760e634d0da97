/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.localinterface;

import java.io.InputStream;

public interface ImageLocal {
    String uploadImage(String code, InputStream in);
}
