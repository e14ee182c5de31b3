/*
 * Mutable pair of two strings. The constructor sets both, the setters can replace either, and
 * neither is checked for null.
 */
package com.vallera.gpsxunren.entity;

/**
 * 名称与值的实体类
 */
public class Selected {

	private String names;
	private String values;
	public Selected(String names,String values){
		this.names = names;
		this.values = values;
	}
	public String getNames() {
		return names;
	}
	public String getValues() {
		return values;
	}
	public void setNames(String names) {
		this.names = names;
	}
	public void setValues(String values) {
		this.values = values;
	}
	
	
	
}
