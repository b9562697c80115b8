/*
 * A mutable bean with a name and an age, read by TestServiceImpl.greet to build its greeting.
 */
package com.talvibex.laser.service.esb.core;

public class Person {

	private String name;

	private Integer age;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}
}
