/*
 * Reads dictionary data from DisUtil hash caches. A single value is looked up by code under
 * CACHEKEY_SHOW. A list is stored as JSON under CACHEKEY_LIST2 and keyed by type code.
 */
package com.talvibex.laser.service.esb.core.dd;

import com.talvibex.laser.service.esb.core.cache.dis.DisUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.List;

public class DdTransUtil {
	public static final String CACHEKEY_SHOW = "EcoreDd-list";
	public static final String CACHEKEY_LIST2 = "EcoreDd-list-list-entity";
	public static final String CACHEKEY_LIST = "EcoreDd-list-list";
	public static final String CACHEKEY_SHOW_T = "EcoreDd-list-t";
	public static final String CACHEKEY_LIST2_T = "EcoreDd-list-list-entity-t";
	public static final String CACHEKEY_LIST_T = "EcoreDd-list-list-t";

	/**
	 * 字典数据value
	 * 
	 * @param ddCodeOld
	 * @return
	 */
	public static String getDdValue(String ddCodeOld) {
		// Returns the cached field as it is, with no decoding or default.
		return DisUtil.getMap(CACHEKEY_SHOW, ddCodeOld);
	}

	/**
	 * 查询字典数据列表
	 * 
	 * @param ddTypecode
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<DdEntity> getDdList(String ddTypecode) {
		String ddstr = DisUtil.getMap(CACHEKEY_LIST2, ddTypecode);
		// A missing or blank entry returns null rather than an empty list, so callers must check
		// for null.
		if (StringUtils.isBlank(ddstr)) {
			return null;
		}
		// The cached text must be a JSON array that maps onto DdEntity fields.
		List<DdEntity> list = JsonUtil.buildNormalBinder().getJsonToList(ddstr, DdEntity.class);
		return list;
	}


}
