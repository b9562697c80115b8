package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.suppercore.transformer.SupPageTools;

/**
 * Paging type; all fields come from SupPageTools.
 */
public class PageTools extends SupPageTools {

    private static final long serialVersionUID = 4967304058994454716L;

}
