package com.talvibex.laser.service.esb.core.mapping;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.transformer.ApiParam;
import com.talvibex.laser.service.suppercore.transformer.RetParam;
import com.talvibex.laser.service.tool.util.DateUtil;
import com.talvibex.laser.service.tool.util.OpenUtils;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Builds method arguments or beans from a Reader: simple values are converted from
 * getPrimitiveObject, byte[] comes from getByteArray, arrays, lists and maps from their own
 * getters, and any other type from getObject.
 */
public class Converters {

	private static final String sys_code = "ecore.ESB.CORE.Converters";

	// 日期参数的文本格式
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * One value per ApiParam, in list order, read under its paramName and typed by its
	 * paramClassname. A null list gives no values, so BusUtil looks for a no-arg method.
	 */
	public static RetParam convert(List<ApiParam> apiParamList, Reader reader)
			throws SupperApiException {
		List<Object> values = new ArrayList<Object>();
		if (null != apiParamList) {
			for (ApiParam apiParam : apiParamList) {
				String name = apiParam.getParamName();
				Class<?> clazz = loadClass(apiParam.getParamClassname());
				Object value = readValue(reader, name, clazz, clazz);
				// A method cannot take null for a primitive, so a missing one gets its default.
				if (null == value && clazz.isPrimitive()) {
					value = primitiveDefault(clazz);
				}
				values.add(value);
			}
		}
		RetParam retParam = new RetParam();
		retParam.setValue(values.toArray());
		retParam.setApiParamList(apiParamList);
		return retParam;
	}

	/**
	 * A new instance of clazz whose writable properties are set from the fields the reader has;
	 * properties the reader lacks keep their initial values.
	 */
	public static <T> T convert(Class<T> clazz, Reader reader) throws SupperApiException {
		T bean;
		try {
			bean = BeanUtils.instantiateClass(clazz);
		} catch (Exception e) {
			throw new SupperApiException(sys_code + ".instance", "无法创建对象:" + clazz.getName(), e);
		}
		for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(clazz)) {
			Method writeMethod = pd.getWriteMethod();
			if (null == writeMethod || !reader.hasReturnField(pd.getName())) {
				continue;
			}
			Class<?> type = pd.getPropertyType();
			Object value = readValue(reader, pd.getName(), type, writeMethod.getGenericParameterTypes()[0]);
			if (null == value && type.isPrimitive()) {
				continue;
			}
			try {
				ReflectionUtils.makeAccessible(writeMethod);
				writeMethod.invoke(bean, value);
			} catch (Exception e) {
				throw new SupperApiException(sys_code + ".property", "参数设置失败:" + pd.getName(), e);
			}
		}
		return bean;
	}

	/**
	 * The whole reader becomes one object of className, passed as the single argument of the
	 * method; its ApiParam names that class so BusUtil finds the method taking it.
	 */
	public static RetParam convertMapToObject(List<ApiParam> apiParamList, String className, Reader reader)
			throws SupperApiException {
		Class<?> clazz = loadClass(className);
		Object obj = convert(clazz, reader);

		ApiParam apiParam = new ApiParam();
		apiParam.setParamName(StringUtils.uncapitalize(clazz.getSimpleName()));
		// The full name keeps BusUtil's method cache apart for classes of the same simple name.
		apiParam.setParamType(clazz.getName());
		apiParam.setParamClassname(clazz.getName());
		List<ApiParam> objParamList = new ArrayList<ApiParam>();
		objParamList.add(apiParam);

		RetParam retParam = new RetParam();
		retParam.setValue(new Object[] { obj });
		retParam.setApiParamList(objParamList);
		return retParam;
	}

	private static Class<?> loadClass(String className) throws SupperApiException {
		if (StringUtils.isBlank(className)) {
			throw new SupperApiException(sys_code + ".class", "参数类型为空");
		}
		Class<?> clazz = null;
		try {
			clazz = OpenUtils.classForName(className.trim());
		} catch (Exception e) {
			clazz = null;
		}
		if (null == clazz) {
			throw new SupperApiException(sys_code + ".class", "参数类型不存在:" + className);
		}
		return clazz;
	}

	/**
	 * Reads name as clazz; genericType supplies the element types of arrays, lists and maps.
	 */
	private static Object readValue(Reader reader, String name, Class<?> clazz, Type genericType)
			throws SupperApiException {
		if (isSimple(clazz)) {
			return toSimple(name, reader.getPrimitiveObject(name), clazz);
		}
		if (byte[].class.equals(clazz)) {
			return reader.getByteArray(name);
		}
		if (clazz.isArray()) {
			return toArray(reader.getArray(name, clazz.getComponentType()), clazz);
		}
		if (List.class.isAssignableFrom(clazz)) {
			return reader.getListObjects(name, name, typeArgument(genericType, 0, Object.class));
		}
		if (Map.class.isAssignableFrom(clazz)) {
			return reader.getMapObjects(name, name, typeArgument(genericType, 0, String.class),
					typeArgument(genericType, 1, Object.class));
		}
		return reader.getObject(name, clazz);
	}

	/**
	 * Types read as one value: text, numbers, booleans, characters, dates and Object.
	 */
	private static boolean isSimple(Class<?> clazz) {
		return String.class.equals(clazz) || Object.class.equals(clazz)
				|| ClassUtils.isPrimitiveOrWrapper(clazz) || BigDecimal.class.equals(clazz)
				|| BigInteger.class.equals(clazz) || Date.class.equals(clazz);
	}

	/**
	 * Converts a raw reader value to clazz. Blank text is null for every type but String.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object toSimple(String name, Object value, Class<?> clazz) throws SupperApiException {
		if (null == value || Object.class.equals(clazz)) {
			return value;
		}
		Class<?> target = ClassUtils.primitiveToWrapper(clazz);
		if (target.isInstance(value)) {
			return value;
		}
		String text = value.toString().trim();
		try {
			if (String.class.equals(target)) {
				return value instanceof Date ? DateUtil.getDateString((Date) value, DATE_PATTERN) : value.toString();
			}
			if (text.isEmpty()) {
				return null;
			}
			if (Date.class.equals(target)) {
				return toDate(value, text);
			}
			if (Boolean.class.equals(target)) {
				return Boolean.valueOf(text);
			}
			if (Character.class.equals(target)) {
				return text.charAt(0);
			}
			// Whole numbers must be exact: "2.0" gives 2, "2.5" is an error.
			BigDecimal number = new BigDecimal(text);
			if (Integer.class.equals(target)) {
				return number.intValueExact();
			}
			if (Long.class.equals(target)) {
				return number.longValueExact();
			}
			if (Short.class.equals(target)) {
				return number.shortValueExact();
			}
			if (Byte.class.equals(target)) {
				return number.byteValueExact();
			}
			if (Double.class.equals(target)) {
				return number.doubleValue();
			}
			if (Float.class.equals(target)) {
				return number.floatValue();
			}
			if (BigInteger.class.equals(target)) {
				return number.toBigIntegerExact();
			}
			return number;
		} catch (SupperApiException e) {
			throw e;
		} catch (Exception e) {
			throw new SupperApiException(sys_code + ".format", name + " 参数格式错误:" + text, e);
		}
	}

	private static Object toDate(Object value, String text) {
		Date date = value instanceof Date ? (Date) value : DateUtil.getDateToString(text, DATE_PATTERN);
		if (null == date) {
			throw new IllegalArgumentException(text);
		}
		return date;
	}

	/**
	 * The reader's array copied into an array of the parameter's own type, which reflection
	 * requires (an Object[] cannot be passed for a String[] or an int[]).
	 */
	private static Object toArray(Object[] array, Class<?> clazz) {
		if (null == array || clazz.isInstance(array)) {
			return array;
		}
		Object typed = Array.newInstance(clazz.getComponentType(), array.length);
		for (int i = 0; i < array.length; i++) {
			Array.set(typed, i, array[i]);
		}
		return typed;
	}

	/**
	 * The class of the index-th type argument of a generic type, e.g. Long for List&lt;Long&gt;;
	 * defaultClass when there is none.
	 */
	private static Class<?> typeArgument(Type genericType, int index, Class<?> defaultClass) {
		if (!(genericType instanceof ParameterizedType)) {
			return defaultClass;
		}
		Type[] args = ((ParameterizedType) genericType).getActualTypeArguments();
		if (args.length <= index) {
			return defaultClass;
		}
		Type arg = args[index];
		if (arg instanceof ParameterizedType) {
			arg = ((ParameterizedType) arg).getRawType();
		}
		return arg instanceof Class ? (Class<?>) arg : defaultClass;
	}

	private static Object primitiveDefault(Class<?> clazz) {
		return Array.get(Array.newInstance(clazz, 1), 0);
	}
}
