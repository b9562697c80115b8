/*
 * Subclass of SupDisUtil that adds nothing; DdTransUtil calls the inherited static cache helpers
 * through it.
 */
package com.talvibex.laser.service.esb.core.cache.dis;

import com.talvibex.laser.service.suppercore.cache.dis.SupDisUtil;

public class DisUtil extends SupDisUtil{

}
