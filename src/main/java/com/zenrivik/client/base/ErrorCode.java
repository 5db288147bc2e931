/*
 * Integer error codes held as constants of one interface; each name ends with its own value, and a
 * class implementing the interface can use the names unqualified. Nothing here maps a code to a
 * message.
 */
package com.zenrivik.client.base;

/**
 * Interface fields are public, static and final even without the modifiers; as compile-time
 * constants they are copied into the classes that use them, so a changed value needs those classes
 * recompiled.
 */
public interface ErrorCode {
	
	/**
	 * Codes come in blocks that share leading digits, such as 20101 to 20119 and 20301 to 20306,
	 * but the file is not in numeric order.
	 */
	public static final int ERROR_20105 = 20105;
	public static final int ERROR_20106 = 20106;
	public static final int ERROR_20107 = 20107;
	public static final int ERROR_20108 = 20108;
	public static final int ERROR_20109 = 20109;
	public static final int ERROR_20110 = 20110;
	public static final int ERROR_20111 = 20111;
	public static final int ERROR_20112 = 20112;
	public static final int ERROR_20113 = 20113;
	public static final int ERROR_20114 = 20114;
	public static final int ERROR_20115 = 20115;
	public static final int ERROR_20119 = 20119;
	public static final int ERROR_20301 = 20301;
	public static final int ERROR_20302 = 20302;
	public static final int ERROR_20303 = 20303;
	public static final int ERROR_20304 = 20304;
	public static final int ERROR_20305 = 20305;
	public static final int ERROR_20306 = 20306;
	/**
	 * The 204xx block goes on further down, from 20409 to 20424.
	 */
	public static final int ERROR_20401 = 20401;
	public static final int ERROR_20402 = 20402;
	public static final int ERROR_20403 = 20403;
	public static final int ERROR_20404 = 20404;
	public static final int ERROR_20405 = 20405;
	public static final int ERROR_20406 = 20406;
	public static final int ERROR_20407 = 20407;
	public static final int ERROR_20408 = 20408;
	/**
	 * 10001 stands alone here; 10002 to 10021 follow later as a run.
	 */
	public static final int ERROR_10001 = 10001;
	public static final int ERROR_21204 = 21204;
	public static final int ERROR_21205 = 21205;
	public static final int ERROR_21206 = 21206;
	public static final int ERROR_21207 = 21207;
	public static final int ERROR_21208 = 21208;
	public static final int ERROR_21404 = 21404;
	public static final int ERROR_21405 = 21405;
	public static final int ERROR_21501 = 21501;
	public static final int ERROR_21601 = 21601;
	public static final int ERROR_21602 = 21602;
	public static final int ERROR_21603 = 21603;
	public static final int ERROR_21801 = 21801;
	public static final int ERROR_21803 = 21803;
	public static final int ERROR_21806 = 21806;
	/**
	 * 21808 is listed before 21807; declaration order has no effect on the values.
	 */
	public static final int ERROR_21808 = 21808;
	public static final int ERROR_21807 = 21807;
	/**
	 * Same value as ERROR_10021 below, so a switch can use only one of the two names as a case
	 * label.
	 */
	public static final int ERROR_10021B = 10021;
	public static final int ERROR_21901 = 21901;
	public static final int ERROR_21902 = 21902;
	public static final int ERROR_21903 = 21903;
	public static final int ERROR_21904 = 21904;
	public static final int ERROR_20409 = 20409;
	public static final int ERROR_20410 = 20410;
	public static final int ERROR_20411 = 20411;
	public static final int ERROR_20412 = 20412;
	public static final int ERROR_20413 = 20413;
	public static final int ERROR_20414 = 20414;
	public static final int ERROR_20415 = 20415;
	public static final int ERROR_20416 = 20416;
	public static final int ERROR_20418 = 20418;
	public static final int ERROR_20423 = 20423;
	public static final int ERROR_20424 = 20424;
	public static final int ERROR_20601 = 20601;
	public static final int ERROR_20602 = 20602;
	/**
	 * ERROR_20603A and ERROR_20603B are both 20603: comparing a value with either name gives the
	 * same result, and a switch cannot list both.
	 */
	public static final int ERROR_20603A = 20603;
	public static final int ERROR_20603B = 20603;
	public static final int ERROR_20605 = 20605;
	public static final int ERROR_20901 = 20901;
	public static final int ERROR_20902 = 20902;
	public static final int ERROR_20904 = 20904;
	public static final int ERROR_20906 = 20906;
	public static final int ERROR_21001 = 21001;
	public static final int ERROR_21002 = 21002;
	public static final int ERROR_21101 = 21101;
	public static final int ERROR_21201 = 21201;
	public static final int ERROR_21202 = 21202;
	public static final int ERROR_21203 = 21203;
	/**
	 * With ERROR_10001 above, this run covers each value from 10001 to 10021.
	 */
	public static final int ERROR_10002 = 10002;
	public static final int ERROR_10003 = 10003;
	public static final int ERROR_10004 = 10004;
	public static final int ERROR_10005 = 10005;
	public static final int ERROR_10006 = 10006;
	public static final int ERROR_10007 = 10007;
	public static final int ERROR_10008 = 10008;
	public static final int ERROR_10009 = 10009;
	public static final int ERROR_10010 = 10010;
	public static final int ERROR_10011 = 10011;
	public static final int ERROR_10012 = 10012;
	public static final int ERROR_10013 = 10013;
	public static final int ERROR_10014 = 10014;
	public static final int ERROR_10015 = 10015;
	public static final int ERROR_10016 = 10016;
	public static final int ERROR_10017 = 10017;
	public static final int ERROR_10018 = 10018;
	public static final int ERROR_10019 = 10019;
	public static final int ERROR_10020 = 10020;
	public static final int ERROR_10021 = 10021;
	/**
	 * 20116 belongs to the 201xx block at the top but is declared separately here.
	 */
	public static final int ERROR_20116 = 20116;
	/**
	 * 20101 to 20104 open the 201xx block, which is otherwise declared at the top.
	 */
	public static final int ERROR_20101 = 20101;
	public static final int ERROR_20102 = 20102;
	public static final int ERROR_20103 = 20103;
	public static final int ERROR_20104 = 20104;
	
}
