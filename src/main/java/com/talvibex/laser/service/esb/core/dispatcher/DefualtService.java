package com.talvibex.laser.service.esb.core.dispatcher;

import com.talvibex.laser.service.suppercore.dispatcher.SupperDefualtService;

/**
 * <p>
 * 默认服务接口
 * </p>
 * 
 */
public    interface DefualtService extends SupperDefualtService{


}
