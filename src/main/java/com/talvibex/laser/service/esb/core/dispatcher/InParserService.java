package com.talvibex.laser.service.esb.core.dispatcher;

import com.talvibex.laser.service.suppercore.transformer.RetParam;

/**
 * <p>
 * 请求的解析接口
 * </p>
 * 
 */
public interface InParserService
{

    /**
     * <p>
     * 对请求的对象进行解析，主要是根据协议，实现解析请求的对象，完成对JSON，xml等协议的数据进行解析。
     * </p>
     * 
     * @param object 需要转换的实体
     * @return RetParam 解析的结果
     */
    public RetParam parse(Object object);
}
