/*
 * Status strings carried in the JSON status field of task results, which callers such as Forum1
 * compare with equals; the private constructor stops instantiation.
 */
package org.dorleno.app;

public final class RequestStatus {
	
	public static final String PING = "ping";
	public static final String OK = "ok";
	public static final String SUCCESS = "success";
	public static final String UP_TO_DATE = "up_to_date";
	public static final String NO_CONNECTION = "no_connection"; 
	public static final String NO_SESSION = "no_session"; 
	public static final String FAIL = "fail"; 
	public static final String TIME_OUT = "time_out"; 

    private RequestStatus() { } // This utility class is not publicly instantiable
}
