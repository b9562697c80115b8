package com.talvibex.laser.service.suppercore.spring;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.ClassUtils;

/**
 * Keeps the Spring context in a static field once it is declared as a bean, so that code outside
 * the context can look up beans by name or type. A "dispatcher" is a class named by its full name
 * in the configuration and not declared as a bean: it is created through the context's
 * AutowireCapableBeanFactory on first use, and that one instance is kept for its name.
 */
public class SupSpringApplicationContextUtil implements ApplicationContextAware {

	private static volatile ApplicationContext applicationContext;

	/**
	 * Dispatchers made so far, by class name.
	 */
	private static final ConcurrentMap<String, Object> dispatchers = new ConcurrentHashMap<String, Object>();

	/**
	 * Keeps the context. Dispatchers made from an earlier context are dropped.
	 */
	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
		dispatchers.clear();
	}

	/**
	 * The bean of that name; null when there is no context or no such bean.
	 */
	public static Object getBean(String name) {
		ApplicationContext context = applicationContext;
		if (context == null || StringUtils.isBlank(name) || !context.containsBean(name)) {
			return null;
		}
		return context.getBean(name);
	}

	/**
	 * The one bean of that type; null when there is no context, or no single such bean.
	 */
	public static <T> T getBean(Class<T> type) {
		ApplicationContext context = applicationContext;
		if (context == null || type == null) {
			return null;
		}
		try {
			return context.getBean(type);
		} catch (NoSuchBeanDefinitionException e) {
			return null;
		}
	}

	/**
	 * The dispatcher for a full class name: made through the context's autowiring bean factory on
	 * first use, then the same instance. Null when there is no context or the name is no class.
	 */
	public static Object getDispatcher(String className) {
		ApplicationContext context = applicationContext;
		if (context == null || StringUtils.isBlank(className)) {
			return null;
		}
		Object dispatcher = dispatchers.get(className);
		if (dispatcher != null) {
			return dispatcher;
		}
		Class<?> clazz;
		try {
			clazz = ClassUtils.forName(className, context.getClassLoader());
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
		// Made outside the map, so that a dispatcher may look up another one while it is created.
		dispatcher = context.getAutowireCapableBeanFactory().createBean(clazz);
		Object existing = dispatchers.putIfAbsent(className, dispatcher);
		return existing != null ? existing : dispatcher;
	}

	/**
	 * The bean of that name, else the dispatcher of that class name.
	 */
	public static Object getBeanAndDispatcher(String name) {
		Object bean = getBean(name);
		return bean != null ? bean : getDispatcher(name);
	}
}
