/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.vallera.gpsxunren.exception;

/**
 * 自定义Exception
 *
 */
public class MyException extends java.lang.Exception{

	private static final long serialVersionUID = 3199498160533885431L;

	public MyException(String string) {
		super(string);
	}
	
}
