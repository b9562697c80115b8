/*
 * Pairs the rows of one query page with the paging state that describes them; both are plain
 * references, null until set.
 */
package com.talvibex.laser.service.suppercore.transformer;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a query's result.
 */
public class SupQueryResult<T> implements Serializable {

	private static final long serialVersionUID = -1872082665712176084L;

	/** Rows of the page. */
	private List<T> list;

	/**
	 * Returns the stored list itself, so changes made to it show through this result.
	 */
	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	/** Paging. */
	private SupPageTools pageTools;

	public SupPageTools getPageTools() {
		return pageTools;
	}

	public void setPageTools(SupPageTools pageTools) {
		this.pageTools = pageTools;
	}
}
