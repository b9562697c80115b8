package com.talvibex.laser.service.tool.util;

import org.apache.commons.lang3.ClassUtils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reflection helpers over bean properties and fields.
 */
public final class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * Copies every readable property of source (null values included) that target has a
	 * compatible setter for. Reflection failures come back as IllegalStateException.
	 */
	public static void copyAllPropertys(Object target, Object source) {
		if (target == null || source == null) {
			return;
		}
		Map<String, PropertyDescriptor> writable = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : getPropertyDescriptors(target.getClass())) {
			if (pd.getWriteMethod() != null) {
				writable.put(pd.getName(), pd);
			}
		}
		for (PropertyDescriptor spd : getPropertyDescriptors(source.getClass())) {
			Method read = spd.getReadMethod();
			PropertyDescriptor tpd = writable.get(spd.getName());
			if (read == null || tpd == null) {
				continue;
			}
			Method write = tpd.getWriteMethod();
			if (!ClassUtils.isAssignable(read.getReturnType(), write.getParameterTypes()[0], true)) {
				continue;
			}
			try {
				Object value = read.invoke(source);
				if (value == null && write.getParameterTypes()[0].isPrimitive()) {
					continue;
				}
				write.invoke(target, value);
			} catch (Exception e) {
				throw new IllegalStateException("cannot copy property " + spd.getName(), e);
			}
		}
	}

	/**
	 * The fields declared by obj's class and its superclasses (Object excluded), the class's own
	 * first; an empty array for null.
	 */
	public static Field[] getObjAllOpProperty(Object obj) {
		List<Field> fields = new ArrayList<Field>();
		if (obj != null) {
			for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (!field.isSynthetic()) {
						fields.add(field);
					}
				}
			}
		}
		return fields.toArray(new Field[fields.size()]);
	}

	/**
	 * The value of obj's field fieldName (declared in its class or a superclass), or
	 * defaultValue when obj is null, the field does not exist or its value is null.
	 */
	public static Object getObjValue(Object obj, String fieldName, Object defaultValue) {
		Field field = findField(obj, fieldName);
		if (field == null) {
			return defaultValue;
		}
		try {
			Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : obj);
			return value == null ? defaultValue : value;
		} catch (IllegalAccessException e) {
			return defaultValue;
		}
	}

	/**
	 * Sets obj's field fieldName (declared in its class or a superclass) to value. An unknown
	 * field or a value of the wrong type gives IllegalArgumentException.
	 */
	public static void setObjValue(Object obj, String fieldName, Object value) {
		Field field = findField(obj, fieldName);
		if (field == null) {
			throw new IllegalArgumentException("no field " + fieldName + " in "
					+ (obj == null ? null : obj.getClass().getName()));
		}
		try {
			field.set(Modifier.isStatic(field.getModifiers()) ? null : obj, value);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException("cannot set field " + fieldName, e);
		}
	}

	private static Field findField(Object obj, String fieldName) {
		if (obj == null || fieldName == null) {
			return null;
		}
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static PropertyDescriptor[] getPropertyDescriptors(Class<?> clazz) {
		try {
			BeanInfo info = Introspector.getBeanInfo(clazz, Object.class);
			return info.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalStateException("cannot introspect " + clazz.getName(), e);
		}
	}
}
