/*
 * Extends SupperReParserService and declares no members of its own.
 */
package com.talvibex.laser.service.esb.core.dispatcher;

import com.talvibex.laser.service.suppercore.dispatcher.SupperReParserService;

public interface ReParserService extends SupperReParserService
{

   
    
}
