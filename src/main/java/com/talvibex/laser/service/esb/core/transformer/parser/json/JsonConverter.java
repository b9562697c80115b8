/*
 * Adapts an already-parsed key/value map to the mapping layer by wrapping it in an anonymous
 * Reader and passing that to Converters, which decides which fields to read and how to assemble
 * them. Three entry points pick the target: a class, an ApiParam list producing a RetParam, or an
 * ApiParam list plus a class name. Every Reader reads straight from the captured map on each call.
 * Plain values come back untouched. Nested values are turned into text with toString and bound by
 * JsonUtil's normal binder. A missing key or a null value short-circuits to null before any
 * binding.
 */
package com.talvibex.laser.service.esb.core.transformer.parser.json;

import com.talvibex.laser.service.esb.core.mapping.Converter;
import com.talvibex.laser.service.esb.core.mapping.Converters;
import com.talvibex.laser.service.esb.core.mapping.Reader;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.List;
import java.util.Map;

public class JsonConverter implements Converter {

	/**
	 * Class-targeted entry point of the Converter contract; it delegates to fromJson(Map, Class).
	 */
	public Object toResponse(final Map<?, ?> json, final Class<?> clazz)
			throws SupperApiException {
		
		return fromJson(json, clazz);
	}


	
	/**
	 * Converter entry point for building a named object class from an ApiParam list; it delegates
	 * unchanged to fromJsonToObjtct.
	 */
	public RetParam maptoObjectResponse(final Map<?, ?> json, final List<ApiParam> apiParamList,String objClassname) throws SupperApiException
	{

		return fromJsonToObjtct( json, apiParamList,objClassname);
	}
	/**
	 * Converters.convertMapToObject drives the conversion, calling back into this reader for each
	 * field it needs, so the result depends on both apiParamList and objClassname.
	 */
	public RetParam fromJsonToObjtct(final Map<?, ?> json, final List<ApiParam> apiParamList,String objClassname) throws SupperApiException {
		return Converters.convertMapToObject(apiParamList, objClassname, new Reader() {
			// Presence is decided by containsKey, not by the value. For maps that allow null
			// values, a key mapped to null counts as present while the getters return null for it.
			public boolean hasReturnField(Object name) {
				return (json.containsKey(name));
			}

			public Object getPrimitiveObject(Object name) {
				
				// Returned as stored, with no type coercion; the caller handles any mismatch.
				return json.get(name);
			}

			//这是包装对象值，直接工具类转化
			public Object getObject(Object name, Class<?> type) throws SupperApiException {
				// The stored value is rendered with toString and parsed as JSON into the requested
				// type. The value must therefore print as valid JSON text, which a plain Map or
				// bean may not do.
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			// Only listName is looked up; itemName plays no part here. The list text is bound into
			// elements of subType.
			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}
			
			// The looked-up text is bound into a map whose keys have type subType and whose values
			// have type valueType.
			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			// Binding to bytes goes through the same toString-then-bind path as the other nested
			// getters.
			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			// Hands back the very map captured by this reader, not a copy, so changes made through
			// it reach the caller's map.
			public Map<?, ?> getjsonMap() {
				
				return json;
			}
		});
	}

	/**
	 * ApiParam-list entry point of the Converter contract; it delegates to fromJson(Map, List).
	 */
	public RetParam toResponse(final Map<?, ?> json, final List<ApiParam> apiParamList)
			throws SupperApiException {
		return fromJson(json, apiParamList);
	}
	
	/**
	 * Same reader as fromJsonToObjtct, but Converters.convert builds the RetParam from
	 * apiParamList alone, with no class name.
	 */
	public RetParam fromJson(final Map<?, ?> json, final List<ApiParam> apiParamList)
			throws SupperApiException {
		return Converters.convert(apiParamList, new Reader() {
			public boolean hasReturnField(Object name) {
				return (json.containsKey(name));
			}

			public Object getPrimitiveObject(Object name) {
				
				return json.get(name);
			}

			//这是包装对象值，直接工具类转化
			public Object getObject(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}
			
			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			public Map<?, ?> getjsonMap() {
				
				return json;
			}
		});
	}


	
	

	/**
	 * Class-targeted variant: Converters.convert uses clazz to decide which fields to request from
	 * the reader.
	 */
	public Object fromJson(final Map<?, ?> json, final Class<?> clazz)
			throws SupperApiException {
		return Converters.convert( clazz, new Reader() {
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

				return JsonUtil.buildNormalBinder()
						.getJsonToObject(tmp.toString(), type);
			}

			public List<?> getListObjects(Object listName, Object itemName,
					Class<?> subType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToList(
						listTmp.toString(), subType);
			}

			public Map<?, ?> getMapObjects(Object listName, Object itemName,
					Class<?> subType,Class<?> valueType) {
				Object listTmp = json.get(listName);

				if (null == listTmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder().getJsonToMap(
						listTmp.toString(), subType,valueType);
			}
			public Object[] getArray(Object name, Class<?> type) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonToArray(tmp.toString(), type);
			}

			public byte[] getByteArray(Object name) throws SupperApiException {
				Object tmp = json.get(name);

				if (null == tmp) {
					return null;
				}

				return JsonUtil.buildNormalBinder()
						.getJsonTobyteArray(tmp.toString());
			}

			public Map<?, ?> getjsonMap() {
				return json;
			}
		});
	}


	
}
