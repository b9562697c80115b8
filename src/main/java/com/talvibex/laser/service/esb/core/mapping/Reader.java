package com.talvibex.laser.service.esb.core.mapping;

import com.talvibex.laser.service.suppercore.SupperApiException;

import java.util.List;
import java.util.Map;

/**
 * Reads typed values, arrays, lists, maps or bytes out of a payload object. Typed reads may throw
 * SupperApiException.
 */
public abstract interface Reader
{
	public abstract boolean hasReturnField(Object paramObject);

	public abstract Object getPrimitiveObject(Object paramObject);

	public abstract Object[] getArray(Object paramObject, Class<?> paramClass)
			throws SupperApiException;

	public abstract Object getObject(Object paramObject, Class<?> paramClass)
			throws SupperApiException;

	public abstract List<?> getListObjects(Object paramObject1,
			Object paramObject2, Class<?> paramClass) throws SupperApiException;

	public abstract Map<?, ?> getMapObjects(Object paramObject1,
			Object paramObject2, Class<?> paramClass1, Class<?> paramClass2)
			throws SupperApiException;

	/**
	 * Takes no source object, so the map comes from state the reader already holds.
	 */
	public abstract Map<?, ?> getjsonMap();

	public abstract byte[] getByteArray(Object paramObject)
			throws SupperApiException;
}
