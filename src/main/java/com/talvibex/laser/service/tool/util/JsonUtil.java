package com.talvibex.laser.service.tool.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.commons.lang3.ClassUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A Jackson binder between objects and their text. Every binder ignores unknown properties and
 * writes and reads dates as "yyyy-MM-dd HH:mm:ss" in the JVM's time zone; they differ in which
 * properties they write. Blank or unparsable text reads as null. Binders are shared and
 * thread-safe.
 */
public class JsonUtil {

	private static final Logger logger = LoggerFactory.getLogger(JsonUtil.class);

	/** The date pattern of every binder. */
	public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private static final JsonUtil NORMAL = newBinder(new ObjectMapper(), JsonInclude.Include.ALWAYS);

	private static final JsonUtil NON_NULL = newBinder(new ObjectMapper(), JsonInclude.Include.NON_NULL);

	private static final JsonUtil NON_EMPTY = newBinder(new ObjectMapper(), JsonInclude.Include.NON_EMPTY);

	private static final JsonUtil NON_DEFAULT = newBinder(new ObjectMapper(), JsonInclude.Include.NON_DEFAULT);

	private final ObjectMapper mapper;

	private JsonUtil(ObjectMapper mapper) {
		this.mapper = mapper;
	}

	/**
	 * Configures mapper (inclusion, unknown properties, dates) and wraps it; XmlUtil passes an
	 * XmlMapper.
	 */
	static JsonUtil newBinder(ObjectMapper mapper, JsonInclude.Include include) {
		mapper.setSerializationInclusion(include);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.setDateFormat(new SimpleDateFormat(DATE_PATTERN));
		mapper.setTimeZone(TimeZone.getDefault());
		return new JsonUtil(mapper);
	}

	/**
	 * Writes every property.
	 */
	public static JsonUtil buildNormalBinder() {
		return NORMAL;
	}

	/**
	 * Leaves out null properties.
	 */
	public static JsonUtil buildNonNullBinder() {
		return NON_NULL;
	}

	/**
	 * Leaves out null and empty (empty string, collection, map or array) properties.
	 */
	public static JsonUtil buildNonEmptyBinder() {
		return NON_EMPTY;
	}

	/**
	 * Leaves out properties that hold their type's default value.
	 */
	public static JsonUtil buildNonDefaultBinder() {
		return NON_DEFAULT;
	}

	/**
	 * The text of object; null when it cannot be written.
	 */
	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			logger.warn("write failed for " + (object == null ? null : object.getClass().getName()), e);
			return null;
		}
	}

	/**
	 * The object of class clazz that json holds; null for blank or unparsable text.
	 */
	public <T> T getJsonToObject(String json, Class<T> clazz) {
		return read(json, mapper.getTypeFactory().constructType(clazz));
	}

	/**
	 * The object of the referenced type that json holds; null for blank or unparsable text.
	 */
	public <T> T getJsonToObject(String json, TypeReference<T> type) {
		return read(json, mapper.getTypeFactory().constructType(type));
	}

	/**
	 * The list of clazz elements that json holds; null for blank or unparsable text.
	 */
	public <T> List<T> getJsonToList(String json, Class<T> clazz) {
		return read(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
	}

	/**
	 * The map with keyClass keys and valueClass values that json holds; null for blank or
	 * unparsable text.
	 */
	public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
		return read(json, mapper.getTypeFactory().constructMapType(Map.class, keyClass, valueClass));
	}

	/**
	 * The array of clazz elements that json holds (a primitive class gives its wrapper's
	 * array); null for blank or unparsable text.
	 */
	public <T> T[] getJsonToArray(String json, Class<T> clazz) {
		Class<?> component = clazz.isPrimitive() ? ClassUtils.primitiveToWrapper(clazz) : clazz;
		return read(json, mapper.getTypeFactory().constructArrayType(component));
	}

	/**
	 * The bytes that json holds, as a Base64 string or an array of numbers; null for blank or
	 * unparsable text.
	 */
	public byte[] getJsonTobyteArray(String json) {
		return read(json, mapper.getTypeFactory().constructType(byte[].class));
	}

	private <T> T read(String json, JavaType type) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			logger.debug("cannot read " + type + " from text", e);
			return null;
		}
	}
}
