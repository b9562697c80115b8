package com.talvibex.laser.service.esb.core.transformer;

import com.talvibex.laser.service.suppercore.transformer.SupQueryResult;

import java.io.Serializable;

/**
 * Serializable query result; everything is inherited from SupQueryResult.
 */
public class QueryResult<T> extends SupQueryResult<T> implements Serializable {

    private static final long serialVersionUID = 2511608306011396012L;

}
