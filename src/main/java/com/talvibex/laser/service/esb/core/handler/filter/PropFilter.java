package com.talvibex.laser.service.esb.core.handler.filter;

import com.talvibex.laser.service.esb.core.handler.InvokeContext;

import java.util.List;

/**
 * Implementations narrow the list in place and return that same list.
 */
public interface PropFilter<T> {
    /**
     * 过滤判断
     * @param context
     * @param list
     * @return
     */
    List<T> filter(InvokeContext context, List<T> list);
}
