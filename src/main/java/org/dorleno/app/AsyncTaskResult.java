/*
 * Names three outcomes a background task can report: success, failure, or no connection.
 */
package org.dorleno.app;

public enum AsyncTaskResult {
	SUCCESS, FAIL, NO_CONNECTION
}
