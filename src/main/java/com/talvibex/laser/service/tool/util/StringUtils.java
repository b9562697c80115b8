package com.talvibex.laser.service.tool.util;

/**
 * The string helpers of commons-lang3 under the tool package; adds nothing.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
