/*
 * Holds the paging state of one query as four int fields set and read independently; nothing here
 * derives one from another, so whoever fills it keeps startRow, pageNo and pageSize consistent.
 */
package com.talvibex.laser.service.suppercore.transformer;

import java.io.Serializable;

/**
 * Paging of a query.
 */
public class SupPageTools implements Serializable {

	private static final long serialVersionUID = -776448854689784673L;

	/** Page number. */
	private int pageNo;

	/**
	 * Being int, every field here reads 0 until set, never null.
	 */
	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/** Rows per page. */
	private int pageSize;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** First row. */
	private int startRow;

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	/** Total rows. */
	private int recordCount;

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
