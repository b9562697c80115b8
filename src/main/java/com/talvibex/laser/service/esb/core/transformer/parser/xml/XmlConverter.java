/*
 * Adapts an already-parsed key/value map to the mapping layer through anonymous Readers, like the
 * JSON counterpart, but nested values are bound with XmlUtil's normal binder. The map is captured
 * and read on every call. Plain values come back untouched. Nested values are rendered with
 * toString and handed to the binder's getJsonTo... methods. A missing key or a null value returns
 * null without calling the binder. Three targets are offered: a class, an ApiParam list producing
 * a RetParam, or an ApiParam list plus a class name.
 */
package com.talvibex.laser.service.esb.core.transformer.parser.xml;

import com.talvibex.laser.service.esb.core.mapping.Converter;
import com.talvibex.laser.service.esb.core.mapping.Converters;
import com.talvibex.laser.service.esb.core.mapping.Reader;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;
import com.talvibex.laser.service.tool.util.XmlUtil;

import java.util.List;
import java.util.Map;

public class XmlConverter implements Converter {

	/**
	 * Class-targeted entry point of the Converter contract; it delegates to fromJson(Map, Class).
	 */
	public Object toResponse(final Map<?, ?> json, final Class<?> clazz)
			throws SupperApiException {
		
		return fromJson(json, clazz);
	}
	

	/**
	 * ApiParam-list entry point; it delegates to fromJson(Map, List).
	 */
	public RetParam toResponse(final Map<?, ?> json, final List<ApiParam> apiParamList)
			throws SupperApiException {
		return fromJson(json, apiParamList);
	}
	
	
	/**
	 * Converters.convert walks apiParamList and pulls each field from this reader to build the
	 * RetParam.
	 */
	public RetParam fromJson(final Map<?, ?> json, final List<ApiParam> apiParamList)
			throws SupperApiException {
		return Converters.convert(apiParamList, new Reader() {
			public boolean hasReturnField(Object name) {
				// Presence is decided by containsKey, so for maps that allow null values a key
				// mapped to null still counts as present.
				return (json.containsKey(name));
			}

			public Object getPrimitiveObject(Object name) {
				
				return json.get(name);
			}

			//这是包装对象值，直接工具类转化
			public Object getObject(Object name, Class<?> type) throws SupperApiException {
				// The value's toString text is passed to XmlUtil's binder, so it must be in a form
				// that binder accepts.
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			// Only listName is looked up; the list text is bound into elements of subType.
			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}
			
			// Keys are bound as subType and values as valueType.
			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			// Exposes the captured map itself, not a copy.
			public Map<?, ?> getjsonMap() {
				
				return json;
			}
		});
	}
 

	 

	
	

	/**
	 * Class-targeted variant: Converters.convert uses clazz to decide which fields to request.
	 * Here getjsonMap is declared first, but member order has no effect on behaviour.
	 */
	public Object fromJson(final Map<?, ?> json, final Class<?> clazz)
			throws SupperApiException {
		return Converters.convert( clazz, new Reader() {
			public Map<?, ?> getjsonMap() {
				 
				return json;
			}
			public boolean hasReturnField(Object name) {
				return (json.containsKey(name));
			}

			public Object getPrimitiveObject(Object name) {
				return json.get(name);
			}

			public Object getObject(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}

			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			
		});
	}
	/**
	 * Entry point for building a named class; it delegates unchanged to fromJsonMapToObject.
	 */
	public RetParam maptoObjectResponse(final Map<?, ?> json, final List<ApiParam> apiParamList,String objClassname) throws SupperApiException
	{

		return fromJsonMapToObject( json, apiParamList,objClassname);
	}
	/**
	 * Converters.convertMapToObject combines apiParamList and objClassname and calls back into
	 * this reader for each field.
	 */
	public RetParam fromJsonMapToObject(final Map<?, ?> json, final List<ApiParam> apiParamList,String objClassname) throws SupperApiException {
		return Converters.convertMapToObject(apiParamList, objClassname, new Reader() {
			public Map<?, ?> getjsonMap() {
				 
				return json;
			}
			public boolean hasReturnField(Object name) {
				return (json.containsKey(name));
			}

			public Object getPrimitiveObject(Object name) {
				
				return json.get(name);
			}

			//这是包装对象值，直接工具类转化
			public Object getObject(Object name, Class<?> type) throws SupperApiException {
				// An absent key and a key mapped to null both return null here, before the binder
				// is reached.
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}
			
			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			// Byte arrays follow the same toString-then-bind path as the other nested getters.
			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return XmlUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			
		});
	}


	
	
}
