/*
 * Stand-in for the speech SDK's answer packet: a serial number, b index (negative marks the last
 * packet), c error number (0 for none), d error text.
 */
package com.baidu.speechsynthesizer.b;

public class b {
	public String a;
	public int b;
	public int c;
	public String d;
}
