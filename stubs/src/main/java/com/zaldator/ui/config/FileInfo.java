/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.ui.config;

/** A file the user uploaded. */
public class FileInfo {
}
