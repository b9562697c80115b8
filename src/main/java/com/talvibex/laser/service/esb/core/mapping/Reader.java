/*
 * Defines how named fields are read out of a response. It can test whether a field is present and
 * fetch primitives, typed objects, arrays, byte arrays, lists and maps. It also exposes the
 * underlying JSON map.
 */
package com.talvibex.laser.service.esb.core.mapping;

import com.talvibex.laser.service.suppercore.SupperApiException;

import java.util.List;
import java.util.Map;

public abstract interface Reader
{
	public abstract boolean hasReturnField(Object name);

	public abstract Object getPrimitiveObject(Object name);

	public abstract Object[] getArray(Object name, Class<?> type)
			throws SupperApiException;

	public abstract Object getObject(Object name, Class<?> type)
			throws SupperApiException;

	/**
	 * Takes separate names for the list and its items, plus the element class. The map lookup
	 * below likewise takes a key class and a value class.
	 */
	public abstract List<?> getListObjects(Object listName,
			Object itemName, Class<?> subType) throws SupperApiException;

	public abstract Map<?, ?> getMapObjects(Object mapName,
			Object itemName, Class<?> keyType, Class<?> valueType)
			throws SupperApiException;

	public abstract Map<?, ?> getjsonMap();

	public abstract byte[] getByteArray(Object name)
			throws SupperApiException;
}
